/*
 * Draws a read-only leaderboard: a white fill, the background, the title and a labelled button,
 * then a RANK/NAME/SCORE header. One row follows per entry of ScoreSubmitScreen's name list,
 * paired by index with its score list. paint relies on loadImages having run first. The menu key
 * opens the shared main menu screen, creating it on first use.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameState;
import main.UiHelper;

// Screen - LeaderboardScreen
public final class LeaderboardScreen extends GameScreen {
	private Image background;
	private Image titleImage;
	private Image chooseButtonImage;
	
	// Board
	private int rowHeight = 0;
	private int firstRowY = 0;
	
    public LeaderboardScreen() {}

    public final void loadImages() {
        // Row spacing must be nonzero before painting, or every row would land on the header;
        // unloadImages sets it back to 0.
        rowHeight = 30;
        firstRowY = 50;
        
        background = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        chooseButtonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");
    }

    public final void unloadImages() {
    	rowHeight = 0;
    	firstRowY = 0;
    	
        background = null;
        titleImage = null;
        chooseButtonImage = null;
    }

    public final void update() {

    }

    public final void paint(Graphics g) {
    	// 16777215 is 0xFFFFFF, white in RGB. Anchor 17 below is HCENTER|TOP and 20 is TOP|LEFT.
    	UiHelper.fillScreen(g, 16777215);      
        ImageUtil.drawImage(g, background, 0, 0, 20);
        ImageUtil.drawImage(g, titleImage, 120, 0, 17);
        ImageUtil.drawImage(g, chooseButtonImage, 120, 90, 17);        
        GameState.font.draw(g, "LEADERBOARD", 120, 98, 17);
 
        // This replaces the 50 from loadImages on each paint; with rowHeight 30, row 0 draws at y
        // 158 and row 1 at 188.
        firstRowY =	128;
        
        // Header
        GameState.font.draw(g, "RANK", 40, firstRowY , 17);
        GameState.font.draw(g, "NAME", 120, firstRowY , 17);
        GameState.font.draw(g, "SCORE", 200, firstRowY , 17);
        
        // The names array sets the row count; scores are read at the same index and must parse as
        // ints.
        for (int row = 0 ; row < ScoreSubmitScreen.getNames().length ; row++) {
            // Rank
        	GameState.font.draw(g, String.valueOf(row + 1), 40, firstRowY + (rowHeight * (row + 1)), 17);
        	
            // Name
        	GameState.font.draw(g, ScoreSubmitScreen.getNames()[row], 120, firstRowY + (rowHeight * (row + 1)), 17);
            
            // Score
            int scoreValue = Integer.parseInt(ScoreSubmitScreen.getScores()[row]);
            GameState.font.draw(g, String.valueOf(scoreValue), 200, firstRowY + (rowHeight * (row + 1)), 17);
        }
        
        UiHelper.draw(g, GameState.font, "Menu(*)", "", "");
    }

    public final void keyPressed(int key) {
        if (KeyUtil.isMenu(key)) {
            if (GameState.mainMenu == null)
            	GameState.mainMenu = new MainMenuScreen();
            ScreenSwitcher.setScreen(GameState.mainMenu);
		}
    }

    public final void keyReleased(int key) {
        
    }
}
