package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.AppMIDlet;

// The game's canvas: holds the current screen, updates and repaints it about 20 times a second
// and hands it the keys
public final class ScreenSwitcher extends Canvas implements Runnable {
    static GameScreen current;

    public ScreenSwitcher() {
        setFullScreenMode(true);
    }

    // unloads the current screen, loads the new one and makes it current
    public static synchronized void setScreen(GameScreen screen) {
        if (current != null) {
            current.unloadImages();
        }
        screen.loadImages();
        current = screen;
    }

    public final void run() {
        while (AppMIDlet.canvas == this) {
            synchronized (ScreenSwitcher.class) {
                current.update();
            }
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    protected final void paint(Graphics g) {
        synchronized (ScreenSwitcher.class) {
            current.paint(g);
        }
    }

    protected final void keyPressed(int keyCode) {
        synchronized (ScreenSwitcher.class) {
            current.keyPressed(keyCode);
        }
    }

    protected final void keyReleased(int keyCode) {
        synchronized (ScreenSwitcher.class) {
            current.keyReleased(keyCode);
        }
    }
}
