/*
 * Shows a five-page instructions screen. Each paint draws the background, the title and the
 * heading, then a small demo for the current page inside a clipped middle strip, then that page's
 * text lines and the soft-key labels. The next key advances the page, wrapping after the last one,
 * and resets the frame counter that the animated pages step on each paint. The menu key returns to
 * the main menu. The page number is static, so the last page viewed is kept across instances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameState;
import main.UiHelper;

public final class InstructionsScreen extends GameScreen {
    private Image backgroundImage;
    private Image titleImage;
    private Image buttonImage;

    private Image snowballImage;
    private Image jumpUpImage;
    private Image jumpDownImage;

    private Image signal1Image;
    private Image signal2Image;
    private Image goldenStarImage;
    private Snowboarder snowboarder;    //man
    /**
     * Static, so it survives across instances; it ranges over 0..4 and indexes both pageTexts and
     * the page switch in paint.
     */
    private static byte page = 0;
    /**
     * One row per page, in page order; paint draws each string of a row 20 px apart, starting at y
     * 250.
     */
    private String[][] pageTexts = {
            {"Press 2, 4, 6, 8 to control ", "the snowboarder"},
            {"Press 2, 8 to rotate the ", "boarder while in the air"},
            {"Be careful of cliffs", "and precipices"},
            {"Be careful of giant ", "snowballs"},
            {"In arcade mode collect ", "as many stars as you can"},
    };

    /**
     * Animation step for the current page: drawIntro adds 2 per paint and wraps once past 190,
     * drawJump adds 1 and wraps at 100, and a page change sets it to -1.
     */
    private int frame;

    public final void loadImages() {
        backgroundImage = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        buttonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");

        snowballImage = ImageUtil.loadImage("/snowball.png");
        jumpUpImage = ImageUtil.loadImage("/man/jumpup.png");
        jumpDownImage = ImageUtil.loadImage("/man/jumpdown.png");

        signal1Image = ImageUtil.loadImage("/Signal_1.png");
        signal2Image = ImageUtil.loadImage("/Signal_2.png");
        goldenStarImage = ImageUtil.loadImage("/GoldenStar.png");
        snowboarder = new Snowboarder();
    }

    public final void unloadImages() {
        backgroundImage = null;
        titleImage = null;
        buttonImage = null;
        snowballImage = null;
        jumpUpImage = null;
        goldenStarImage = null;
    }

    public final void update() {
    }

    /**
     * Takes y values that count up from the bottom of a 320 px screen. The line is widened by 1 px
     * at each end, and five bands 3, 5, 3, 3 and 3 px tall are stacked below it in the current
     * level's palette colours 1..5, all level with the first point. For (20,100)-(220,100) this
     * gives x 19..221 at y 220, with 202 px wide bands covering rows 221 to 237.
     */
    static void drawSlope(Graphics g, Point2D p1, Point2D p2) {
        int x1;
        int y1;
        int x2;
        int y2;
        x1 = (int) p1.x - 1;
        y1 = 320 - (int) p1.y;
        x2 = (int) p2.x + 1;
        y2 = 320 - (int) p2.y;
        g.setColor(Palette.colors[PlayScreen.level][0]);
        g.drawLine(x1, y1, x2, y2);

        g.setColor(Palette.colors[PlayScreen.level][1]);
        g.fillRect(x1, y1 + 1, x2 - x1, 3);
        g.setColor(Palette.colors[PlayScreen.level][2]);
        g.fillRect(x1, y1 + 4, x2 - x1, 5);
        g.setColor(Palette.colors[PlayScreen.level][3]);
        g.fillRect(x1, y1 + 9, x2 - x1, 3);
        g.setColor(Palette.colors[PlayScreen.level][4]);
        g.fillRect(x1, y1 + 12, x2 - x1, 3);
        g.setColor(Palette.colors[PlayScreen.level][5]);
        g.fillRect(x1, y1 + 15, x2 - x1, 3);
    }

    // boarder rides along the slope, jumps and lands again
    private void drawIntro(Graphics g) {
        // Reset because drawJump leaves the shared static rotation changed, and the intro draws
        // the rider level.
        Snowboarder.rotation = 0;
        drawSlope(g, new Point2D(20.0F, 100.0F), new Point2D(220.0F, 100.0F));
        g.drawImage(snowballImage, 180, 220, Graphics.LEFT | Graphics.BOTTOM);
        // Frames run 0..190 in steps of 2 with the rider at x 25+frame. The rider rides the slope
        // in 26..74, climbs on the jump-up image in 110..168 and falls on the jump-down image in
        // 170..190; otherwise the full rider draw is used.
        if (frame > 25 && frame < 75) {
            snowboarder.drawSimple(g, 25 + frame, 100);
        } else if (frame >= 110 && frame < 170) {
            // The bottom edge is at 320-(100+(frame-110)): frame 110 gives y 220, the slope top,
            // and frame 168 gives y 162.
            g.drawImage(jumpUpImage, 25 + frame, 320 - (100 + (frame - 110)),
                    Graphics.LEFT | Graphics.BOTTOM);
        } else if (frame >= 170 && frame < 200) {
            // The height 140+(170-frame) drops 1 px per frame: frame 170 gives y 180 and frame 190
            // gives y 200.
            g.drawImage(jumpDownImage, 25 + frame, 320 - (140 + (170 - frame)),
                    Graphics.LEFT | Graphics.BOTTOM);
        } else {
            snowboarder.draw(g, 25 + frame, 100, false, null);
        }
        frame += 2;
        // Restarts the loop once the counter passes 190, which is after 96 drawn frames.
        if (frame > 190) {
            frame = 0;
        }
    }

    // boarder tilts back and forth, then holds still
    private void drawJump(Graphics g) {
        snowboarder.draw(g, 125, 140, false, null);
        drawSlope(g, new Point2D(20.0F, 100.0F), new Point2D(220.0F, 100.0F));
        // Rotation changes only on even frames: +1 four times over 0..7, -1 eight times over
        // 8..23, +1 eight times over 24..39 and -1 four times over 40..47. It swings 0→4→-4→4→0
        // and is then held at 0 until frame 99.
        if (frame < 8) {
            if (frame % 2 == 0) {
                Snowboarder.rotation++;
            }
        } else if (frame < 24) {
            if (frame % 2 == 0) {
                Snowboarder.rotation--;
            }
        } else if (frame < 40) {
            if (frame % 2 == 0) {
                Snowboarder.rotation++;
            }
        } else if (frame < 48) {
            if (frame % 2 == 0) {
                Snowboarder.rotation--;
            }
        } else if (frame < 100) {
            Snowboarder.rotation = 0;
        } else {
            // Set to -1 so that the increment below restarts the cycle at 0.
            frame = -1;
            Snowboarder.rotation = 0;
        }
        Snowboarder.applyRotation(null);
        frame++;
    }

    private void drawCliff(Graphics g) {
        // The two slope pieces end at x 121 and restart at x 159, leaving a gap that shows the
        // drop beside the sign.
        drawSlope(g, new Point2D(40.0F, 100.0F), new Point2D(120.0F, 100.0F));
        drawSlope(g, new Point2D(160.0F, 100.0F), new Point2D(200.0F, 100.0F));
        g.drawImage(signal1Image, 40, 160, Graphics.LEFT | Graphics.TOP);
    }

    private void drawSnowball(Graphics g) {
        drawSlope(g, new Point2D(40.0F, 100.0F), new Point2D(200.0F, 100.0F));
        g.drawImage(signal2Image, 40, 160, Graphics.LEFT | Graphics.TOP);
        g.drawImage(snowballImage, 140, 220, Graphics.LEFT | Graphics.BOTTOM);
    }

    private void drawStar(Graphics g) {
        drawSlope(g, new Point2D(40.0F, 100.0F), new Point2D(200.0F, 100.0F));
        g.drawImage(goldenStarImage, 140, 220, Graphics.LEFT | Graphics.BOTTOM);
    }


    public final void paint(Graphics g) {
        ImageUtil.drawImage(g, backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        ImageUtil.drawImage(g, titleImage, 120, 0,
                Graphics.HCENTER | Graphics.TOP);

        ImageUtil.drawImage(g, buttonImage, 120, 90,
                Graphics.HCENTER | Graphics.TOP);
        GameState.font.draw(g, "INSTRUCTIONS", 120, 98,
                Graphics.HCENTER | Graphics.TOP);

        // Keeps the demo inside x 30..209; the full 240x320 clip is restored before the text is
        // drawn.
        g.setClip(30, 0, 180, 320);
        switch (page) {
            case 0:
                drawIntro(g);
                break;
            case 1:
                drawJump(g);
                break;
            case 2:
                drawCliff(g);
                break;
            case 3:
                drawSnowball(g);
                break;
            case 4:
                drawStar(g);
                break;
            default:
                break;
        }
        g.setClip(0, 0, 240, 320);

        for (int i = 0; i < pageTexts[page].length; i++) {
            GameState.font.draw(g, pageTexts[page][i],
                    120, 250 + i * 20, Graphics.HCENTER | Graphics.TOP);
        }

        UiHelper.draw(g, GameState.font, "Menu(*)", "", "Next(#)");
    }

    public final void keyPressed(int keyCode) {
        if (KeyUtil.isMenu(keyCode)) {
            // The main menu is created on first use and kept in GameState, so later visits reuse
            // it.
            if (GameState.mainMenu == null) GameState.mainMenu = new MainMenuScreen();
            ScreenSwitcher.setScreen(GameState.mainMenu);
        } else if (KeyUtil.isNext(keyCode)) {
            page++;
            // Restarts the animation counter for the new page, and the page wraps from 4 back to
            // 0.
            frame = -1;
            if (page > 4) {
                page = 0;
            }
        }
    }

    public final void keyReleased(int keyCode) {
    }


}
