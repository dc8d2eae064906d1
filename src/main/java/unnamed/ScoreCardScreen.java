package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameState;
import main.UiHelper;

// Screen - ScoreCardScreen
public final class ScoreCardScreen extends BaseScreen {
	public static int score = 8999;
	
	private SpriteSet scoreSprites;
	
	private Image background;
	private Image titleImage;
	private Image chooseButtonImage;
	
    public ScoreCardScreen() {}

    public final void loadResources() {
        scoreSprites = new SpriteSet("/sc/");
        scoreSprites.setSpacing(-3);
        
        background = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        chooseButtonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");

        GameState.scoreRecord.setScore(score);
    	try {
            GameState.scoreRecord.save();
        } catch (Exception ignore) {}
    }

    public final void releaseResources() {
        scoreSprites = null;
        
        background = null;
        background = null;
    }

    public final void update() {

    }

    public final void paint(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, 20);
        ImageUtil.drawImage(g, titleImage, 120, 0, 17);
        ImageUtil.drawImage(g, chooseButtonImage, 120, 90, 17);        
        GameState.mainFont.drawString(g, "SCORECARD", 120, 100, 17);   	
        
        scoreSprites.drawNumber(g, score, 120, 160, 17);
        UiHelper.drawSoftKeys(g, GameState.mainFont, "Menu(*)", "", "Submit(#)");
    }

    public final void keyPressed(int key) {
        if (KeyUtil.isLeftSoftKey(key)) {
        	if (GameState.menuScreen == null)
        		GameState.menuScreen = new Screen();
        	ScreenManager.setScreen(GameState.menuScreen);
		} else if (KeyUtil.isRightSoftKey(key)) {
			if (GameState.scoreSubmitScreen == null)
        		GameState.scoreSubmitScreen = new ScoreSubmitScreen();
        	ScoreSubmitScreen.setScore(score);
            AppMIDlet.display.setCurrent(GameState.scoreSubmitScreen);
		}
    }

    public final void keyReleased(int key) {
        
    }
}
