/*
 * Shows the five best scores from GameState.scoreRecord as a ruled table on the shared menu
 * background, and returns to the main menu on the menu or back key. paint needs loadImages to have
 * run first, and it reads the first five entries of getScores on every frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameState;
import main.UiHelper;

public final class TopScoreScreen extends GameScreen {
    private Image backgroundImage;
    private Image titleImage;
    private Image buttonImage;

    public final void loadImages() {
        backgroundImage = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        buttonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");
    }

    public final void unloadImages() {
        backgroundImage = null;
        titleImage = null;
        buttonImage = null;
    }

    public final void update() {

    }

    public final void paint(Graphics g) {
        //background
        ImageUtil.drawImage(g, backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        //text "game title"
        ImageUtil.drawImage(g, titleImage, 120, 0,
                Graphics.HCENTER | Graphics.TOP);

        //button
        ImageUtil.drawImage(g, buttonImage, 120, 90,
                Graphics.HCENTER | Graphics.TOP);
        GameState.font.draw(g, "TOP SCORE", 120, 98,
                Graphics.HCENTER | Graphics.TOP);

        // The table top sits two font heights below the header's y=98; with a 12 px font, h = 122.
        int h = 98 + GameState.font.getHeight() * 4 / 2;
        // The 170 px table is centred on a 240 px width, so each rule runs from x=35 to x=205.
        int w = 170;
        // Dark rules mark the bottom of each 30 px row, at h+30 through h+150.
        g.setColor(0x492800);
        for (int i = 0; i < 5; i++) {
            g.drawLine((240 - w) / 2, h + (i + 1) * 30,
                    (240 + w) / 2, h + (i + 1) * 30);
        }

        // White rules sit one pixel below each row's top, at h+1 through h+121.
        g.setColor(0xffffff);
        for (int i = 0; i < 5; i++) {
            g.drawLine((240 - w) / 2, h + i * 30 + 1,
                    (240 + w) / 2, h + i * 30 + 1);
        }

        int topScore;
        for (int i = 0; i < 5; i++) {
            topScore = GameState.scoreRecord.getScores()[i];
            // A score of zero or less shows as "---"; either text is centred in its row by 15
            // minus half the font height.
            if (topScore > 0)
                GameState.font.draw(g, "" + topScore, 120, h + i *
                        30 + 15 - GameState.font.getHeight() / 2,
                        Graphics.HCENTER | Graphics.TOP);
            else
                GameState.font.draw(g, "---", 120, h +
                        i * 30 + 15 - GameState.font.getHeight() / 2,
                        Graphics.HCENTER | Graphics.TOP);
        }

        UiHelper.draw(g, GameState.font, "Menu(*)", "", "");
    }

    public final void keyPressed(int keyCode) {
        if (KeyUtil.isMenu(keyCode) || KeyUtil.isBack(keyCode)) {
            if (GameState.mainMenu == null) GameState.mainMenu = new MainMenuScreen();
            ScreenSwitcher.setScreen(GameState.mainMenu);
        }
    }

    public final void keyReleased(int keyCode) {
    }
}
