/*
 * A form that collects a name and an email to submit a score over HTTP, and that also downloads
 * the global top five scores. Both network calls run on a new thread: the mode field picks which
 * one run performs, and it is set just before the thread starts. The submitted name, email and
 * score, and the downloaded names and scores, are static, so they are shared with other screens
 * through setScore and the getters. The two network methods are synchronized on this instance, so
 * only one of them uses the shared input stream field at a time.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.AppMIDlet;

public final class ScoreSubmitScreen extends Form implements Runnable, CommandListener {
    private Command okCommand = new Command("OK", Command.SCREEN, 1);
    private Command cancelCommand;
    private TextField nameField;
    private TextField emailField;
    private InputStream in;
    /**
     * Set by setScore and sent as is; it stays empty until a score is set.
     */
    private static String score = "";
    private static String name = "";
    private static String email = "";
    /**
     * 0 means fetch the top scores and 1 means submit; run ignores any other value.
     */
    private byte mode;
    private static final String BASE_URL = "http://www.frostbyte.example/score/";
    private static final String[] FIELD_SEPARATORS = {".", ",", "-"};
    /**
     * Five entries each, filled lazily with "---" and "0" defaults and overwritten row by row by
     * parseScores.
     */
    private static String[] names;
    private static String[] scores;

    public static void setScore(int s) {
        score = String.valueOf(s);
    }

    public final void setMode(byte i) {
        mode = i;
    }

    // helper function
    private static boolean isNotEmpty(String s) {
        if (s == null) return false;
        if (s.equals("")) return false;
        return true;
    }

    // event handling
    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            // Nothing happens until both fields are non-empty, and the form stays shown.
            if (isNotEmpty(nameField.getString())
              && isNotEmpty(emailField.getString())) {
                // Each of the four characters is swapped for '_' because the values are put
                // straight into the query string: "a b&c" becomes "a_b_c".
                String nameToPass = nameField.getString();
                // Enclosed parameters may not contain any of the following
                // symbols: "&", "=", " " and "|"
                nameToPass = nameToPass.replace('&', '_');
                nameToPass = nameToPass.replace('=', '_');
                nameToPass = nameToPass.replace('\u0020', '_');
                nameToPass = nameToPass.replace('\u007C', '_');
                String emailToPass = emailField.getString();
                emailToPass = emailToPass.replace('&', '_');
                emailToPass = emailToPass.replace('=', '_');
                emailToPass = emailToPass.replace('\u0020', '_');
                emailToPass = emailToPass.replace('\u007C', '_');
                name = nameToPass;
                email = emailToPass;

                // mode is set before start, so run takes the submit path. The display goes back to
                // the game canvas at once while the request runs.
                Thread aThread = new Thread(this);
                this.mode = 1; // submitscore
                aThread.start();
                AppMIDlet.display.setCurrent(AppMIDlet.canvas);
            }
        } else if (c == cancelCommand) {
            AppMIDlet.display.setCurrent(AppMIDlet.canvas);
        }
    }

    // http get
    private synchronized void submitScore() {
        HttpConnection hc = null;
        String url = null;
        try {
            // A GET query with the fixed game id and the current static name, score and email.
            url = BASE_URL + "scoresubmission.asp" +
                    "?game=" + "BWB7" + "&name=" + name + "&score=" +
                    score + "&email=" + email;
            String locRespond = "";
            hc = (HttpConnection) Connector.open(url);
            int rc;
            // Any status other than 200 leads to the failure alert.
            if (hc.getResponseCode() != HttpConnection.HTTP_OK) throw new IOException();
            in = hc.openInputStream();
            StringBuffer b = new StringBuffer();
            while ((rc = in.read()) != -1) b.append(locRespond + (char) rc);
            locRespond = b.toString();
            Dialogs.show("TIPS", "Submit success!");
        } catch (Exception e) {
            Dialogs.show("ALERT", "Can Not Connect The Server! Please Try Again!");
        } finally {
            // The stream field and the connection are closed on every path, success or failure.
            try {
                if (in != null) in.close();
                if (hc != null) hc.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    // http get
    private synchronized void fetchTopScores() {
        HttpConnection hc = null;
        int rc;
        StringBuffer b;
        String url = null;
        String loc_data = "";
        try {
            String data_url = BASE_URL + "globalhighscore1.asp?" + "game=" + "BWB7" +
                    "&top=5";
            url = data_url;

            hc = (HttpConnection) Connector.open(url);

            in = hc.openInputStream();

            byte data[] = null;
            // When the length is known, exactly that many bytes are read and each becomes one
            // char; otherwise the stream is read until -1.
            int data_length = (int) hc.getLength();
            int response_code = hc.getResponseCode();
            if (data_length > 0) {
                data = new byte[data_length];
                new DataInputStream(in).readFully(data);
                for (int i = 0; i < data.length; i++) {
                    loc_data += (char) data[i];
                }
            } else {
                b = new StringBuffer();
                while ((rc = in.read()) != -1) b.append(loc_data + (char) rc);
                loc_data = b.toString();
            }

            parseScores(loc_data);
        } catch (Exception e) {
            Dialogs.show("ALERT", "Can Not Connect The Server!");
        } finally {
            try {
                if (in != null) in.close();
                if (hc != null) hc.close();
            } catch (Exception e) {
            }
        }
    }

    // data parsing
    private void parseScores(String data) {
        // Records are split at "~~", and only the first five are used, with record i filling row
        // i. A record with fewer than three fields leaves its row unchanged, so the defaults or
        // older values stay.
        String[] scoreTemp = TextWrapper.split(data, "~~");
        String[] s;
        for (int i = 0; i < scoreTemp.length && i < 5; i++) {
            System.out.println("=" + scoreTemp[i]);
            s = splitFields(scoreTemp[i]);
            // Field 1 is the name and field 2 is the score: "2.Ann,750" gives Ann and 750.
            if (s.length >= 3) {
                System.out.println("name=" + s[1]);
                getNames()[i] = s[1];
                System.out.println("score=" + s[2]);
                getScores()[i] = s[2];
            }
        }
    }

    public static String[] getNames() {
        // Creates the shared array on the first call, so callers always get five entries.
        if (names == null) {
            names = new String[5];
            for (int i = 0; i < names.length; i++) {
                names[i] = "---";
            }
        }
        return names;
    }

    public static String[] getScores() {
        if (scores == null) {
            scores = new String[5];
            for (int i = 0; i < scores.length; i++) {
                scores[i] = "0";
            }
        }
        return scores;
    }


    public final void startFetch() {
        Thread aThread = new Thread(this);
        this.mode = 0; // fetch topscore
        aThread.start();
    }

    public final void run() {
        switch (mode) {
            case 0:
                fetchTopScores();
                break;
            case 1:
                submitScore();
                break;
        }
    }

    public ScoreSubmitScreen() {
        super("Submit your score");
        this.cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        // The name is limited to 10 characters and the email to 30.
        this.nameField = new TextField("Your name:", "", 10, TextField.ANY);
        this.emailField = new TextField("Your email:", "", 30, TextField.ANY);
        addCommand(this.okCommand);
        addCommand(this.cancelCommand);
        append(this.nameField);
        append(this.emailField);
        setCommandListener(this);
    }
    /*
       * Splits a score line into its fields at the '.', ',' and '-'
       * separators; the text after '-' is the last field. */
    private static String[] splitFields(String str) {
        Vector v = new Vector();
        StringBuffer s = new StringBuffer(str);
        int i = 0, j = 0;
        // Each step searches the remaining text for the first '.', then ',', then '-'; a missing
        // separator just skips its step. The text before '.' and before ',' become fields, and the
        // text up to '-' is dropped: "3.Bob,x-1200" gives ["3","Bob","1200"].
        if (s.toString().indexOf(FIELD_SEPARATORS[i]) != -1) {
            v.addElement(s.toString().substring(0, s.toString().indexOf(FIELD_SEPARATORS[i])));
            s.delete(0, s.toString().indexOf(FIELD_SEPARATORS[i]) + FIELD_SEPARATORS[i].length());
        }
        if (s.toString().indexOf(FIELD_SEPARATORS[j + 1]) != -1) {
            v.addElement(s.toString().substring(0, s.toString().indexOf(FIELD_SEPARATORS[j + 1])));
            s.delete(0, s.toString().indexOf(FIELD_SEPARATORS[j + 1]) + FIELD_SEPARATORS[j + 1].length());
        }
        if (s.toString().indexOf(FIELD_SEPARATORS[j + 2]) != -1) {
            s.delete(0, s.toString().indexOf(FIELD_SEPARATORS[j + 2]) + FIELD_SEPARATORS[j + 2].length());
        }
        if (s.length() != 0) {
            v.addElement(s.toString());
        }
        // A string with no separators comes back as a single field, and an empty string gives an
        // empty array.
        String[] result = new String[v.size()];
        v.copyInto(result);

        // DEBUG purpose
        for (int k = 0; k < result.length; k++) {
            System.out.println("res =" + result[k]);
        }
        return result;
    }
}
