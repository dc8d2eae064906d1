/*
 * Plays the running game as a user would, pressing keys through the canvas and painting the
 * current screen into an image, then checks GameState, the screens' fields and the pixels drawn.
 * Tests run in name order and each starts where the one before stopped: job04 leaves a score card
 * for job05, job06 starts the score server that job08 reads and then stops, and job11 exits. The
 * waits poll because the game's update thread and its network work run apart from the test thread.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;

import main.AppMIDlet;
import main.GameState;
import main.ScoreRecord;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The jobs, one each, as a player drives them in the game that MicroEmulator starts; Exit last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
    /**
     * Key codes as the canvas gets them: negative numbers for the arrows and fire, and the
     * character codes of '*' and '#' for STAR and POUND.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = 42, POUND = 35;

    @BeforeClass
    public static void startGame() throws Exception {
        Host.start();
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Tries the condition every 50 ms, 200 times, so about ten seconds, then fails the test.
     */
    static void waitFor(Condition c) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (c.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static Object field(Object owner, Class type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // the menu row the arrow stands on
    static int arrowRow() {
        // Finds the arrow by its colour at x 50, eight pixels into each of the seven 30-pixel rows
        // that start at y 105; -1 means it showed on none.
        Image image = Host.paint();
        for (int row = 0; row < 7; row++) {
            if (Host.pixel(image, 50, 105 + row * 30 + 8) == 0xe04020) {
                return row;
            }
        }
        return -1;
    }

    /**
     * Returns to the menu first if needed, then relies on DOWN wrapping round so that every item
     * can be reached; the closing FIRE chooses it.
     */
    static void menuSelect(int item) {
        if (!(Host.current() instanceof MainMenuScreen)) {
            ScreenSwitcher.setScreen(GameState.mainMenu);
        }
        while (arrowRow() != item) {
            Host.press(DOWN);
        }
        Host.press(FIRE);
    }

    @Test
    public void job01StartAsksForSoundThenIntroThenMenu() throws Exception {
        // Runs once per answer: soundOn starts equal to (key == STAR) and the wait ends when it
        // flips, so STAR is expected to switch sound off and POUND to switch it on.
        for (final int key : new int[]{STAR, POUND}) {
            ScreenSwitcher.setScreen(new SplashScreen());
            GameState.soundOn = key == STAR;
            // Keys pressed at once, before the splash takes an answer, must leave soundOn as it
            // was.
            Host.press(STAR);
            Host.press(POUND);
            assertEquals(key == STAR, GameState.soundOn); // the bar is still filling
            waitFor(() -> {
                Host.press(key);
                return GameState.soundOn == (key == POUND);
            });
            assertTrue(Host.current() instanceof SplashScreen);
            Host.press(FIRE);
            assertSame(GameState.mainMenu, Host.current());
        }
    }

    @Test
    public void job02MenuDrawsItemsWrapsAndTogglesSound() throws Exception {
        ScreenSwitcher.setScreen(GameState.mainMenu);
        // Each of the seven rows must show at least one pure blue pixel in x 62 to 119, within the
        // 15 pixels from the row's top.
        Image image = Host.paint();
        for (int row = 0; row < 7; row++) {
            boolean blue = false;
            for (int x = 62; x < 120; x++) {
                for (int y = 105 + row * 30; y < 120 + row * 30; y++) {
                    blue |= Host.pixel(image, x, y) == 0x0000ff;
                }
            }
            assertTrue("item " + row + " drawn", blue);
        }
        while (arrowRow() != 0) {
            Host.press(DOWN);
        }
        Host.press(UP);
        assertEquals(6, arrowRow());
        Host.press(DOWN);
        assertEquals(0, arrowRow());

        // menuSelect ends with FIRE, so the sound item has already been toggled once; the test
        // reads items once and relies on the menu rewriting that same array.
        menuSelect(2);
        String[] items = (String[]) field(GameState.mainMenu, MainMenuScreen.class, "items");
        boolean on = GameState.soundOn;
        assertEquals(on ? "Sound On" : "Sound Off", items[2]);
        if (!on) {
            Host.press(FIRE);
        }
        assertEquals("Sound On", items[2]);
        // With sound on, volume is 4; RIGHT stops at 5, LEFT takes one off, and switching sound
        // off sets it to 0.
        assertEquals(4, GameState.volume);
        Host.press(RIGHT);
        Host.press(RIGHT);
        assertEquals(5, GameState.volume);
        Host.press(LEFT);
        assertEquals(4, GameState.volume);
        Host.press(FIRE);
        assertEquals("Sound Off", items[2]);
        assertEquals(0, GameState.volume);

        // the host plays no AMR, so the menu's tune is one whose player notes whether it plays
        final boolean[] playing = {false};
        // Builds a Sound through its private constructor around a proxy Player that returns null
        // to every call and records only whether start or stop came last.
        Constructor<Sound> tune = Sound.class.getDeclaredConstructor(Player.class);
        tune.setAccessible(true);
        GameState.music = tune.newInstance(Proxy.newProxyInstance(Player.class.getClassLoader(),
                new Class[]{Player.class}, (proxy, method, args) -> {
                    if (method.getName().equals("start") || method.getName().equals("stop")) {
                        playing[0] = method.getName().equals("start");
                    }
                    return null;
                }));
        // While sound is off, LEFT and RIGHT must not start the tune; FIRE switching sound on
        // starts it and FIRE again stops it.
        Host.press(LEFT);
        Host.press(RIGHT);
        assertFalse(playing[0]);
        Host.press(FIRE);
        assertTrue(playing[0]);
        Host.press(FIRE);
        assertFalse(playing[0]);
    }

    @Test
    public void job03ChooseModeAndLevel() throws Exception {
        menuSelect(0);
        assertTrue(Host.current() instanceof ChooseModeScreen);
        Host.press(STAR);
        assertSame(GameState.mainMenu, Host.current());
        menuSelect(0);
        // DOWN chooses mode 1, and five RIGHT presses then one LEFT are expected to leave level 2
        // before FIRE starts the play screen.
        Host.press(DOWN);
        for (int i = 0; i < 5; i++) {
            Host.press(RIGHT);
        }
        Host.press(LEFT);
        Host.press(FIRE);
        assertSame(GameState.playScreen, Host.current());
        assertEquals(1, PlayScreen.mode);
        assertEquals(2, PlayScreen.level);
        ScreenSwitcher.setScreen(GameState.mainMenu);
    }

    static int runScore;

    @Test
    public void job04RunsEndOnTheScoreCard() throws Exception {
        GameState.scoreRecord = new ScoreRecord(); // empty, whatever other tests kept
        for (int run = 0; run < 2; run++) {
            menuSelect(0);
            if (run == 1) {
                Host.press(DOWN); // continuous
            }
            Host.press(FIRE);
            assertSame(GameState.playScreen, Host.current());
            assertEquals(run, PlayScreen.mode);
            for (int i = 0; i < 5; i++) {
                Host.press(RIGHT);
            }
            waitFor(() -> Host.current() instanceof ScoreCardScreen);
            assertEquals(GameState.playScreen.score(), ScoreCardScreen.score);
        }
        runScore = ScoreCardScreen.score;
    }

    @Test
    public void job05ScoreCardKeepsTheScore() throws Exception {
        assertTrue(Host.current() instanceof ScoreCardScreen);
        boolean kept = false;
        for (int i = 0; i < 5; i++) {
            kept |= GameState.scoreRecord.getScores()[i] == runScore;
        }
        assertTrue(kept);
        // POUND shows the submit form in place of the canvas; the test puts the canvas back itself
        // before STAR returns to the menu.
        Host.press(POUND);
        waitFor(() -> AppMIDlet.display.getCurrent() == GameState.scoreSubmit);
        AppMIDlet.display.setCurrent(AppMIDlet.canvas);
        Host.press(STAR);
        assertSame(GameState.mainMenu, Host.current());
    }

    @Test
    public void job07TopScoreIsReadBackFromTheRecordStore() throws Exception {
        menuSelect(3);
        assertTrue(Host.current() instanceof TopScoreScreen);
        Host.paint();
        // Equal arrays show the scores were written to the record store, which Host keeps in
        // memory, and that load reads them back in the same order.
        assertArrayEquals(GameState.scoreRecord.getScores(), ScoreRecord.load().getScores());
        Host.press(STAR);
        assertSame(GameState.mainMenu, Host.current());
    }

    static Process server;
    static int port;

    /**
     * Starts the score server in a child JVM on the chosen port and waits until it accepts a TCP
     * connection.
     */
    static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java",
                "" + port).inheritIO().start();
        waitFor(() -> {
            try {
                new java.net.Socket("127.0.0.1", port).close();
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    /**
     * Waits for an alert with exactly this text, then makes the canvas current again so that later
     * key presses reach the game.
     */
    static void waitForAlert(String text) throws Exception {
        waitFor(() -> AppMIDlet.display.getCurrent() instanceof Alert
                && ((Alert) AppMIDlet.display.getCurrent()).getString().equals(text));
        AppMIDlet.display.setCurrent(AppMIDlet.canvas);
    }

    /**
     * Fills the form's first two items, name then email, and hands the named Command field
     * straight to commandAction, as if the user chose it.
     */
    static void submit(ScoreSubmitScreen form, String name, String email, String command) throws Exception {
        ((TextField) form.get(0)).setString(name);
        ((TextField) form.get(1)).setString(email);
        form.commandAction((Command) field(form, ScoreSubmitScreen.class, command), form);
    }

    @Test
    public void job06SubmitScore() throws Exception {
        // Takes a free port by opening and closing a server socket; nothing listens there until
        // startServer, so the first submit with an email cannot connect.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        // The proxy settings point the JVM's HTTP traffic at this local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        ScoreSubmitScreen form = GameState.scoreSubmit;
        String[][] runs = {{"1234", "Ann Lee"}, {"99", "Bob"}};
        for (int i = 0; i < runs.length; i++) {
            ScoreCardScreen.score = Integer.parseInt(runs[i][0]);
            ScreenSwitcher.setScreen(new ScoreCardScreen());
            Host.press(POUND);
            waitFor(() -> AppMIDlet.display.getCurrent() == form);
            submit(form, runs[i][1], "", "okCommand");
            assertSame(form, AppMIDlet.display.getCurrent());
            submit(form, runs[i][1], "me@example.com", "okCommand");
            // Only the first run meets no server: after the connection alert it starts the server,
            // POUND reopens the form and the entry is sent again.
            if (i == 0) {
                waitForAlert("Can Not Connect The Server! Please Try Again!");
                startServer();
                Host.press(POUND);
                submit(form, runs[i][1], "me@example.com", "okCommand");
            }
            waitForAlert("Submit success!");
        }
        Host.press(POUND);
        submit(form, "", "", "cancelCommand");
        waitFor(() -> AppMIDlet.display.getCurrent() == AppMIDlet.canvas);
    }

    @Test
    public void job08GlobalScorecard() throws Exception {
        menuSelect(4);
        assertTrue(Host.current() instanceof LeaderboardScreen);
        waitFor(() -> ScoreSubmitScreen.getNames()[1].equals("Bob"));
        // The space in the first name comes back as an underscore, entries come highest first, and
        // empty places read --- with score 0.
        assertArrayEquals(new String[]{"Ann_Lee", "Bob", "---", "---", "---"}, ScoreSubmitScreen.getNames());
        assertArrayEquals(new String[]{"1234", "99", "0", "0", "0"}, ScoreSubmitScreen.getScores());
        Host.paint();
        server.destroy();
        server.waitFor();
        Host.press(STAR);
        menuSelect(4);
        waitForAlert("Can Not Connect The Server!");
        Host.press(STAR);
    }

    @Test
    public void job09InstructionsCycleAndAnimate() throws Exception {
        menuSelect(1);
        assertTrue(Host.current() instanceof InstructionsScreen);
        for (int i = 1; i <= 5; i++) {
            // POUND steps through five pages, the fifth press wrapping to page 0; page is a static
            // Byte field, so it is read with a null owner.
            Host.press(POUND);
            assertEquals(i % 5, ((Byte) field(null, InstructionsScreen.class, "page")).intValue());
        }
        int[] first = new int[240 * 320];
        int[] later = new int[240 * 320];
        Host.paint().getRGB(first, 0, 240, 0, 0, 240, 320);
        Thread.sleep(300);
        Host.paint().getRGB(later, 0, 240, 0, 0, 240, 320);
        assertFalse(java.util.Arrays.equals(first, later));
        Host.press(STAR);
        assertSame(GameState.mainMenu, Host.current());
    }

    @Test
    public void job10AboutWrapsAndScrolls() throws Exception {
        menuSelect(5);
        MenuAboutScreen about = (MenuAboutScreen) Host.current();
        String[] lines = about.lines;
        assertEquals("Get hooked!", lines[lines.length - 1].trim());
        assertEquals("What r u waiting for?", lines[lines.length - 2].trim());
        TextScroller scroller = (TextScroller) field(about, MenuAboutScreen.class, "scroller");
        Host.press(DOWN);
        // The expected value treats eight lines as shown at once: with more than eight, one DOWN
        // moves the first visible line to 1.
        assertEquals(Math.min(1, lines.length - 8), scroller.getFirstVisible());
        Host.press(UP);
        assertEquals(0, scroller.getFirstVisible());
        Host.press(STAR);
        assertSame(GameState.mainMenu, Host.current());
    }

    @Test
    public void job11Exit() throws Exception {
        // The last menu item exits and clears AppMIDlet.canvas, which also ends the canvas's run
        // loop, since that loop runs only while the canvas is itself.
        menuSelect(6);
        assertNull(AppMIDlet.canvas);
    }
}
