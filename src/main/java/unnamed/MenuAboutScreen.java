/*
 * Shows the About screen: loadImages loads the art, wraps a promotional paragraph into lines at
 * most 195 pixels wide and builds a scroller that shows 8 of them. paint draws the art, then the
 * visible window of lines, then the soft-key bar. Up and down keys move the window, and a soft or
 * star key goes back to the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuAboutScreen extends GameScreen {
	private TextScroller scroller;

	private Image background;
	private Image titleImage;
	private Image chooseButton;
	String[] lines;

	public final void update() {
	}

	public final void loadImages() {
		this.background = ImageUtil.loadImage("/mbg.png");
		this.titleImage = ImageUtil
				.loadImage("/title.png");
		this.lines = TextWrapper
				.wrap("Did you know that fugu is a fatal delicacy? Now experience the same heart pounding but yet deliciously prepared menu of games @www.blowfishgames.example |What r u waiting for? |Get hooked!",
						195, main.GameState.font);
		// The scroller keeps this screen as its owner, and paint reads the lines back through
		// scroller.owner.
		this.scroller = new TextScroller(this, this.lines.length, 8);
		this.chooseButton = ImageUtil.loadImage("/chooseMode/btn_choose.png");
	}

	public final void paint(Graphics graphics) {
		ImageUtil.drawImage(graphics, this.background, 0, 0, 20);
		ImageUtil.drawImage(graphics, this.titleImage, 120, 0, 17);
		ImageUtil.drawImage(graphics, this.chooseButton, 120, 90, 17);
		main.GameState.font.draw(graphics, "ABOUT BLOWFISH", 120, 98, 17);

		// draws the visible window of wrapped lines; the first line is centered
		if (scroller.owner.lines != null) {
			for (int i = scroller.getFirstVisible(); i < scroller.getFirstVisible()
					+ scroller.visibleLines && i < scroller.owner.lines.length; ++i) {
				if (i != 0) {
					graphics.setColor(16711680);
					main.GameState.font
							.draw(graphics, scroller.owner.lines[i].trim(), 20,
									132 + (i - scroller.getFirstVisible()) * 20, 20);
				} else {
					graphics.setColor(16711680);
					main.GameState.font.draw(graphics,
							scroller.owner.lines[i].trim(), 120,
							132 + (i - scroller.getFirstVisible()) * 20, 17);
				}
			}
		}
		paint_QuickMenu(graphics);
	}

	private void paint_QuickMenu(final Graphics graphics) {
		String leftLabel = "Menu(*)";
		String middleLabel = "";
		String rightLabel = "";
		main.UiHelper.draw(graphics, main.GameState.font,
				leftLabel, middleLabel, rightLabel);
	}

	@Override
	public final void unloadImages() {
		// Nulling the scroller and lines means loadImages must run again before the next paint or
		// key press.
		this.background = null;
		this.lines = null;
		this.scroller = null;
		this.titleImage = null;
		this.chooseButton = null;
	}

	public final void keyPressed(final int keyCode) {
		if (KeyUtil.isDown(keyCode)) {
			this.scroller.scrollNext();
		} else if (KeyUtil.isUp(keyCode)) {
			this.scroller.scrollPrevious();
		} else if (KeyUtil.isSoftKey(keyCode) || KeyUtil.isStarKey(keyCode)) {
			// The main menu is built on first use only, then reused on later visits.
			if (main.GameState.mainMenu == null) {
				main.GameState.mainMenu = new MainMenuScreen();
			}
			ScreenSwitcher.setScreen(main.GameState.mainMenu);
		}
	}

	public final void keyReleased(final int i) {
	}

}
