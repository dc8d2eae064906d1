/*
 * Shows the static score as sprite digits and records it: loadImages writes the score to the
 * shared score record and saves it, ignoring any save failure. The menu key returns to the shared
 * main menu. The next key hands the score to the shared submit screen and puts that screen on the
 * display directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameState;
import main.UiHelper;

// Screen - ScoreCardScreen
public final class ScoreCardScreen extends GameScreen {
	/**
	 * Shared by all instances; loadImages saves whatever value it holds at that moment, 8999 if it
	 * was never changed.
	 */
	public static int score = 8999;
	
	private SpriteSet scoreSprites;
	
	private Image background;
	private Image titleImage;
	private Image chooseButtonImage;
	
    public ScoreCardScreen() {}

    public final void loadImages() {
        scoreSprites = new SpriteSet("/sc/");
        scoreSprites.setSpacing(-3);
        
        background = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        chooseButtonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");

        GameState.scoreRecord.setScore(score);
    	// The save runs every time the screen loads, and any exception is swallowed so the screen
    	// still shows.
    	try {
            GameState.scoreRecord.save();
        } catch (Exception ignore) {}
    }

    public final void unloadImages() {
        scoreSprites = null;
        
        background = null;
        titleImage = null;
        chooseButtonImage = null;
    }

    public final void update() {

    }

    public final void paint(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, 20);
        ImageUtil.drawImage(g, titleImage, 120, 0, 17);
        ImageUtil.drawImage(g, chooseButtonImage, 120, 90, 17);        
        GameState.font.draw(g, "SCORECARD", 120, 100, 17);   	
        
        scoreSprites.drawNumber(g, score, 120, 160, 17);
        UiHelper.draw(g, GameState.font, "Menu(*)", "", "Submit(#)");
    }

    public final void keyPressed(int key) {
        if (KeyUtil.isMenu(key)) {
        	if (GameState.mainMenu == null)
        		GameState.mainMenu = new MainMenuScreen();
        	ScreenSwitcher.setScreen(GameState.mainMenu);
		} else if (KeyUtil.isNext(key)) {
			if (GameState.scoreSubmit == null)
        		GameState.scoreSubmit = new ScoreSubmitScreen();
        	// This is set on every press, not only when the submit screen is first created, so
        	// that screen gets the current score.
        	ScoreSubmitScreen.setScore(score);
            AppMIDlet.display.setCurrent(GameState.scoreSubmit);
		}
    }

    public final void keyReleased(int key) {
        
    }
}
