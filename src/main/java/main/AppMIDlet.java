/*
 * The host calls startApp, which makes the shared font, loads the score table, builds the canvas
 * on the splash screen, starts its update thread and shows it. destroyApp clears canvas, and the
 * thread's loop watches that field to stop; quit runs destroyApp and then tells the host the
 * MIDlet is done.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import unnamed.ScreenSwitcher;
import unnamed.SplashScreen;
import unnamed.TextWrapper;

// The start: the host runs this MIDlet, which builds the game and shows the splash screen
public final class AppMIDlet extends MIDlet {
    public static Display display;
    public static ScreenSwitcher canvas;
    private static AppMIDlet instance;

    protected final void startApp() {
        // startApp runs again after each pause, so the setup happens only on the first call; later
        // calls just show the canvas again.
        if (canvas == null) {
            instance = this;
            display = Display.getDisplay(this);
            GameState.font = new TextWrapper(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            GameState.scoreRecord = ScoreRecord.load();
            canvas = new ScreenSwitcher();
            // The first screen is set before the thread starts, so the canvas loop never finds no
            // current screen.
            ScreenSwitcher.setScreen(new SplashScreen());
            new Thread(canvas).start();
        }
        display.setCurrent(canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        canvas = null; // ends the canvas loop
    }

    public static void quit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
