/*
 * Mode-selection screen: it draws a two-row menu with a strip of four level thumbnails and a
 * blinking arrow, and it turns key presses into a choice of mode and level. loadImages must run
 * before paint, because paint indexes arcadeImages and draws every image it loads. keyPressed
 * writes the chosen mode and level into static PlayScreen fields and clears GameSession.stars,
 * then switches screens. unloadImages drops the images and resets the row choice and the blink
 * counter, but keeps arcadeIndex.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameState;

public final class ChooseModeScreen extends GameScreen {
    private Image backgroundImage;
    private Image select0Image;
    private Image select1Image;

    private Image[] arcadeImages;
    private Image continuousImage;
    private Image titleImage;
    private Image buttonImage;
    private Image arrowImage;

    /**
     * Frame counter that only paint advances; it drives the arrow's two-pixel blink.
     */
    private int tick;

    /**
     * Which of the two rows is chosen; true maps to PlayScreen.mode 1 and is the only state in
     * which left and right move arcadeIndex.
     */
    private boolean continuousSelected = false;
    /**
     * Level index clamped to 0..3 by keyPressed, matching the four thumbnails; it is passed as
     * PlayScreen.level whichever row is chosen.
     */
    private int arcadeIndex;

    public final void loadImages() {
        backgroundImage = ImageUtil.loadImage("/mbg.png");

        buttonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");
        titleImage = ImageUtil.loadImage("/title.png");
        select0Image = ImageUtil.loadImage("/chooseMode/select0.png");
        select1Image = ImageUtil.loadImage("/chooseMode/select1.png");

        // Index i loads ArcadeMode_(i+1), so slots 0..3 hold files 1..4; paint and the arcadeIndex
        // clamp both assume exactly four.
        arcadeImages = new Image[4];
        for (int i = 0; i < arcadeImages.length; i++) {
            arcadeImages[i] = ImageUtil.loadImage(
                    "/chooseMode/ArcadeMode_" + (i + 1) + ".png");
        }
        continuousImage = ImageUtil.loadImage(
                "/chooseMode/ContinuousMode.png");

        arrowImage = ImageUtil.loadImage("/arr.png");
    }

    public final void unloadImages() {
        backgroundImage = null;
        titleImage = null;
        select0Image = null;
        select1Image = null;
        arcadeImages = null;
        continuousImage = null;
        buttonImage = null;

        // The next visit starts on the false row, but the last arcadeIndex is kept.
        continuousSelected = false;
        arrowImage = null;
        tick = 0;
    }

    /**
     * Nothing changes per frame here; the animation advances in paint instead.
     */
    public final void update() {

    }

    public final void paint(Graphics g) {
        // game background
        ImageUtil.drawImage(g, backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        // game title
        ImageUtil.drawImage(g, titleImage, 120, 0,
                Graphics.HCENTER | Graphics.TOP);

        // button
        ImageUtil.drawImage(g, buttonImage, 120, 90,
                Graphics.HCENTER | Graphics.TOP);
        GameState.font.draw(g, "CHOOSE MODE", 120, 100,
                Graphics.HCENTER | Graphics.TOP);

        //ARCADE MODE label
        for (int i = 0; i < 4; i++) {
            // Thumbnails are spaced 58 px apart from x=6, so slot 3 lands at x=180.
            ImageUtil.drawImage(g, arcadeImages[i], 6 + i * 58, 244, Graphics.LEFT | Graphics.TOP);
        }
        //CONT MODE label
        ImageUtil.drawImage(g, continuousImage, 120, 153,
                Graphics.HCENTER | Graphics.TOP);

        //Select0-1 Images
        if (continuousSelected) {
            // select0 and select1 trade places between y=131 and y=223 as the row choice flips.
            ImageUtil.drawImage(g, select0Image,
                    50,
                    131,
                    Graphics.LEFT | Graphics.TOP);
            ImageUtil.drawImage(g, select1Image,
                    50,
                    223,
                    Graphics.LEFT | Graphics.TOP);
        } else {
            ImageUtil.drawImage(g, select0Image,
                    50,
                    223,
                    Graphics.LEFT | Graphics.TOP);
            ImageUtil.drawImage(g, select1Image,
                    50,
                    131,
                    Graphics.LEFT | Graphics.TOP);
        }
        GameState.font.draw(g, "Continuous Mode", 72, 131,
                Graphics.LEFT | Graphics.TOP);
        GameState.font.draw(g, "Arcade Mode", 72, 223,
                Graphics.LEFT | Graphics.TOP);
        //arrow
        if (continuousSelected) {
            // The arrow sits under the thumbnails at x = 2 + arcadeIndex*60 plus the blink offset;
            // for arcadeIndex 2 and tick 5, (5/2)%2 is 0, so x = 2+120+2 = 124.
            g.drawImage(arrowImage,
                    2 + (arcadeIndex) * 60 +
							((tick/2)%2 ==0 ? 2:0),
                    270,
                    Graphics.LEFT | Graphics.TOP);
        } else {
            // Here the arrow stays at y=180 and only blinks between x=4 and x=2.
            g.drawImage(arrowImage,
                    2 + ((tick/2)%2 ==0 ? 2:0),
                    180,
                    Graphics.LEFT | Graphics.TOP);
        }
        // The blink phase changes every two paint calls.
        tick++;
    }

    public final void keyPressed(int keyCode) {
        if (KeyUtil.isSelect(keyCode)) {
            if (continuousSelected) {
                PlayScreen.mode = 1;
            } else {
                PlayScreen.mode = 0;
            }
            // The level is set even when mode 0 is chosen.
            PlayScreen.level = arcadeIndex;
            GameSession.stars = 0;
            // PlayScreen is created once and reused on later visits.
            if (GameState.playScreen == null) {
                GameState.playScreen = new PlayScreen();
            }
            ScreenSwitcher.setScreen(GameState.playScreen);
        } else if (KeyUtil.isUp(keyCode)) {
            // Up and down both just flip the choice, since there are only two rows.
            continuousSelected = !continuousSelected;
        } else if (KeyUtil.isDown(keyCode)) {
            continuousSelected = !continuousSelected;
        } else if (KeyUtil.isLeft(keyCode)) {
            if (continuousSelected) {
                arcadeIndex--;
            }
            if (arcadeIndex < 0) {
                arcadeIndex = 0;
            }
        } else if (KeyUtil.isRight(keyCode)) {
            if (continuousSelected) {
                arcadeIndex++;
            }
            if (arcadeIndex > 3) {
                arcadeIndex = 3;
            }
        } else if (KeyUtil.isMenu(keyCode)) {
            if (GameState.mainMenu == null) GameState.mainMenu = new MainMenuScreen();
            ScreenSwitcher.setScreen(GameState.mainMenu);
        }
    }

    public final void keyReleased(int keyCode) {
    }

}
