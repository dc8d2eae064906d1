package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PlayScreen extends GameScreen {
    public static int mode; // 0 arcade, 1 continuous
    public static int level; // 0..3

    public final void loadImages() {
    }

    public final void unloadImages() {
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
    }

    public final void keyPressed(int keyCode) {
    }

    public final void keyReleased(int keyCode) {
    }
}
