package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import main.AppMIDlet;

public final class Dialogs {
    // an alert over the game's canvas, which comes back after it
    public static void show(String title, String text) {
        AppMIDlet.display.setCurrent(new Alert(title, text, null, AlertType.INFO), AppMIDlet.canvas);
    }
}
