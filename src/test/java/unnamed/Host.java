package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;

// Starts the game once in MicroEmulator's headless runner, as the host starts it, and drives its canvas
final class Host {
    private static boolean started;

    /**
     * Only the first call starts the game; later calls return at once.
     */
    static synchronized void start() throws Exception {
        if (!started) {
            started = true;
            org.microemu.app.Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory",
                    "--resizableDevice", "240", "320", "main.AppMIDlet"});
            // Waits up to 100 x 50 ms, about 5 s, for the game to set its first screen.
            for (int i = 0; i < 100 && ScreenSwitcher.current == null; i++) {
                Thread.sleep(50);
            }
        }
    }

    static void press(int keyCode) {
        AppMIDlet.canvas.keyPressed(keyCode);
    }

    static GameScreen current() {
        return ScreenSwitcher.current;
    }

    // the current screen as it paints itself
    static Image paint() {
        Image image = Image.createImage(240, 320);
        synchronized (ScreenSwitcher.class) {
            ScreenSwitcher.current.paint(image.getGraphics());
        }
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so colours compare as 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }
}
