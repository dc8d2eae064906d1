package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameState;
import main.UiHelper;

// Screen - LeaderboardScreen
public final class LeaderboardScreen extends BaseScreen {
	private Image background;
	private Image titleImage;
	private Image chooseButtonImage;
	
	// Board
	private int rowHeight = 0;
	private int firstRowY = 0;
	
    public LeaderboardScreen() {}

    public final void loadResources() {
        rowHeight = 30;
        firstRowY = 50;
        
        background = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        chooseButtonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");
    }

    public final void releaseResources() {
    	rowHeight = 0;
    	firstRowY = 0;
    	
        background = null;
        titleImage = null;
        chooseButtonImage = null;
    }

    public final void update() {

    }

    public final void paint(Graphics g) {
    	UiHelper.fillScreen(g, 16777215);      
        ImageUtil.drawImage(g, background, 0, 0, 20);
        ImageUtil.drawImage(g, titleImage, 120, 0, 17);
        ImageUtil.drawImage(g, chooseButtonImage, 120, 90, 17);        
        GameState.mainFont.drawString(g, "LEADERBOARD", 120, 98, 17);
 
        firstRowY =	128;
        
        // Header
        GameState.mainFont.drawString(g, "RANK", 40, firstRowY , 17);
        GameState.mainFont.drawString(g, "NAME", 120, firstRowY , 17);
        GameState.mainFont.drawString(g, "SCORE", 200, firstRowY , 17);
        
        for (int row = 0 ; row < ScoreSubmitScreen.getNames().length ; row++) {
            // Rank
        	GameState.mainFont.drawString(g, String.valueOf(row + 1), 40, firstRowY + (rowHeight * (row + 1)), 17);
        	
            // Name
        	GameState.mainFont.drawString(g, ScoreSubmitScreen.getNames()[row], 120, firstRowY + (rowHeight * (row + 1)), 17);
            
            // Score
            int scoreValue = Integer.parseInt(ScoreSubmitScreen.getScores()[row]);
            GameState.mainFont.drawString(g, new StringBuffer().append(scoreValue).toString(), 200, firstRowY + (rowHeight * (row + 1)), 17);
        }
        
        UiHelper.drawSoftKeys(g, GameState.mainFont, "Menu(*)", "", "");
    }

    public final void keyPressed(int key) {
        if (KeyUtil.isLeftSoftKey(key)) {
            if (GameState.menuScreen == null)
            	GameState.menuScreen = new Screen();
            ScreenManager.setScreen(GameState.menuScreen);
		}
    }

    public final void keyReleased(int key) {
        
    }
}
