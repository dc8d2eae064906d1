/*
 * Main menu of seven text items with a blinking arrow on the selected row. Up and down move the
 * selection with wrap-around; select opens the matching screen, toggles sound or quits; left and
 * right change the volume when the sound row is selected. Target screens are created on first use
 * and kept in GameState, so later visits reuse them. Loading the menu also restarts the background
 * music. Sound state and volume live in GameState, shared with the rest of the game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameState;

public final class MainMenuScreen extends GameScreen {
    /**
     * Row index 0..6, matching the items order and the branches in keyPressed.
     */
    private int selected;
    private Image menuImage;
    private Image vol0Image;
    private Image vol1Image;
    private Image arrowImage;
    private String[] items;
    /**
     * Counts paints and drives the arrow blink.
     */
    private long tick;

    public final void loadImages() {
        menuImage = ImageUtil.loadImage("/menu.png");
        // Order matters: index 2 is rewritten to show the sound state, and keyPressed maps each
        // index to its action.
        items = new String[]{"Start Game", "Instructions", "Sound Off", "Top Score", "Global Scorecard", "About Frostbyte", "Exit"};
        items[2] = (GameState.soundOn) ? "Sound On" : "Sound Off";
        vol0Image = ImageUtil.loadImage("/sound/vol0.png");
        vol1Image = ImageUtil.loadImage("/sound/vol1.png");
        arrowImage = ImageUtil.loadImage("/arr.png");
        // Any earlier track is stopped and dropped before the new one loads. Errors are swallowed
        // so the menu still works without audio.
        try { // load sound
            if (GameState.music != null) {
                GameState.music.stop();
                GameState.music = null;
            }
            GameState.music = Sound.load("/bg.amr", "audio/amr");
            if (GameState.soundOn)
                GameState.music.play();
        } catch (Exception ex) {
        }
    }

    public final void unloadImages() {
        vol0Image = null;
        vol1Image = null;
        items = null;
        menuImage = null;
        arrowImage = null;
        System.out.println("clean");
    }

    public final void update() {

    }

    // draws the empty bar, then the filled bar clipped to the volume level
    private static void drawProgress(Graphics g, int level, Image back, Image fill, int x, int y) {
        // The filled image is clipped to level*5 px wide, starting 9 px in: volume 4 shows 20 px
        // of it and 5 shows 25. The full 240x320 clip is put back afterwards.
        ImageUtil.drawImage(g, back, x, y, Graphics.LEFT | Graphics.TOP);
        g.setClip(x + 9, y + 1, level * 5, 20);
        ImageUtil.drawImage(g, fill, x + 9, y + 1, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, 240, 320);
    }

    public final void paint(Graphics g) {
        //-- background
        ImageUtil.drawImage(g, menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x0000ff);

        //-- items
        for (int i = 0; i < items.length; i++) {
            GameState.font.draw(g, items[i], 62, 105 + i * 30, Graphics.LEFT | Graphics.TOP);
        }
        // tick/2 alternates every two paints, so the arrow shifts between x 42 and 40. Rows are 30
        // px apart from y 105, the same spacing as the items.
        ImageUtil.drawImage(g, arrowImage, 40 + ((tick / 2) % 2 == 0 ? 2 : 0), 105 + selected * 30,
                Graphics.LEFT | Graphics.TOP);

        //-- draw volume
        if (GameState.soundOn) {
            // The bar sits at y 160, beside the sound row at y 165, and is hidden when sound is
            // off or the volume is 0.
            if (GameState.volume > 0)
                drawProgress(g, GameState.volume, vol0Image, vol1Image, 150, 160);
        }
        ++tick;
    }

    public final void keyPressed(int keyCode) {
        if (KeyUtil.isSelect(keyCode)) {
            if (selected == 0) {
                if (GameState.chooseMode == null)
                    GameState.chooseMode = new ChooseModeScreen();
                ScreenSwitcher.setScreen(GameState.chooseMode);
            } else if (selected == 1) {
                if (GameState.instructions == null)
                    GameState.instructions = new InstructionsScreen();
                ScreenSwitcher.setScreen(GameState.instructions);
            } else if (selected == 2) {
                // Turning sound on resets the volume to 4 and plays; turning it off sets the
                // volume to 0 and stops. Exceptions are ignored, including the one thrown if no
                // music was ever loaded.
                GameState.soundOn = !GameState.soundOn; // set sound on / off
                items[2] = (GameState.soundOn) ? "Sound On" : "Sound Off";
                if (GameState.soundOn) {
                    GameState.volume = 4;
                    try {
                        GameState.music.play();
                    } catch (Exception e) {
                    }
                } else {
                    GameState.volume = 0;
                    try {
                        GameState.music.stop();
                    } catch (Exception e) {
                    }
                }
            } else if (selected == 3) {
                if (GameState.topScore == null)
                    GameState.topScore = new TopScoreScreen();
                ScreenSwitcher.setScreen(GameState.topScore);
            } else if (selected == 4) {
                if (GameState.scoreSubmit == null) {
                    GameState.scoreSubmit = new ScoreSubmitScreen();
                }
                // Starts a background download of the top five, which fills the shared name and
                // score arrays while the leaderboard screen is already shown.
                GameState.scoreSubmit.setMode((byte) 0);
                // fetch score => updating score board
                GameState.scoreSubmit.startFetch();

                if (GameState.leaderboard == null)
                    GameState.leaderboard = new LeaderboardScreen();
                ScreenSwitcher.setScreen(GameState.leaderboard);
            } else if (selected == 5) {
                if (GameState.about == null)
                    GameState.about = new MenuAboutScreen();
                ScreenSwitcher.setScreen(GameState.about);
            } else if (selected == 6) {
                // EXIT
                AppMIDlet.quit();
            }
        } else if (KeyUtil.isUp(keyCode)) {
            // Wraps between 0 and 6 in both directions.
            selected--;
            if (selected < 0) {
                selected = 6;
            }
        } else if (KeyUtil.isDown(keyCode)) {
            selected++;
            if (selected > 6) {
                selected = 0;
            }
        } else if (KeyUtil.isLeft(keyCode)) {
            // Volume is kept in 0..5 and changes only on the sound row. The music is restarted on
            // every left or right press, and plays again only if sound is on.
            if (selected == 2) {
                if (GameState.volume > 0)
                    GameState.volume--;
            }
            try {
                GameState.music.stop();
                if (GameState.soundOn) GameState.music.play();
            } catch (Exception e) {
            }
        } else if (KeyUtil.isRight(keyCode)) {
            if (selected == 2) {
                if (GameState.volume < 5)
                    GameState.volume++;
            }
            try {
                GameState.music.stop();
                if (GameState.soundOn) GameState.music.play();
            } catch (Exception e) {
            }

        }
    }

    public final void keyReleased(int keyCode) {
    }

}
