/*
 * Tests engine pieces one at a time: split on plain strings, wrap with the device's default font,
 * the scroller on counts alone, and setScreen with a screen that logs its calls. Tests that need
 * lcdui or the canvas start the game through Host first, and the switch test restores the screen
 * it found so the running game is left as it was.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

// The rules the screens rest on: text splitting and wrapping, scrolling, and the switch between screens
public class EngineRulesTest {
    @Test
    public void splitKeepsEmptyPiecesAtTheEnds() {
        // n separators give n + 1 pieces, so a trailing separator leaves an empty last piece.
        assertArrayEquals(new String[]{"1.a,5", "2.b,3", ""}, TextWrapper.split("1.a,5~~2.b,3~~", "~~"));
        assertArrayEquals(new String[]{"", "x"}, TextWrapper.split("|x", "|"));
        assertArrayEquals(new String[]{"plain"}, TextWrapper.split("plain", "~~"));
    }

    @Test
    public void wrapBreaksAtBarsAndWhereALineIsFull() throws Exception {
        Host.start();
        Font font = Font.getDefaultFont();
        TextWrapper wrapper = new TextWrapper(font);
        assertArrayEquals(new String[]{"aa bb", "cc"}, TextWrapper.wrap("aa bb|cc", 500, wrapper));
        String text = "one two three four five six seven eight nine ten";
        // The width is exactly that of "one two three", so the first line takes three words and
        // adding " four" overflows.
        int width = font.stringWidth("one two three");
        String[] lines = TextWrapper.wrap(text, width, wrapper);
        assertEquals("one two three", lines[0]);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) <= width);
            joined.append(i == 0 ? "" : " ").append(lines[i]);
        }
        assertEquals(text, joined.toString());
        // One word wider than a line: the first piece is the longest prefix that fits, later
        // pieces stay within the width, and the trailing space adds no empty word.
        String[] broken = TextWrapper.wrap("@wwwwwwwwwwww ", font.stringWidth("@wwww"), wrapper);
        assertEquals("@wwww", broken[0]);
        String rest = "";
        for (int i = 1; i < broken.length; i++) {
            assertTrue(font.stringWidth(broken[i]) <= font.stringWidth("@wwww"));
            rest += broken[i];
        }
        assertEquals("wwwwwwww", rest);
    }

    @Test
    public void scrollerStaysWithinTheText() {
        // Steps past either end are ignored: up from the top stays at 0 and five steps down stop
        // at 2.
        TextScroller scroller = new TextScroller(null, 10, 8);
        scroller.scrollPrevious();
        assertEquals(0, scroller.getFirstVisible());
        for (int i = 0; i < 5; i++) {
            scroller.scrollNext();
        }
        assertEquals(2, scroller.getFirstVisible());
    }

    /**
     * Records, in order, the load and unload calls that setScreen makes, and does nothing else.
     */
    static final class Recorder extends GameScreen {
        String log = "";

        public void loadImages() {
            log += "load ";
        }

        public void unloadImages() {
            log += "unload ";
        }

        public void update() {
        }

        public void paint(Graphics g) {
        }

        public void keyPressed(int keyCode) {
        }

        public void keyReleased(int keyCode) {
        }
    }

    @Test
    public void switchUnloadsTheOldScreenAndLoadsTheNew() throws Exception {
        Host.start();
        GameScreen before = Host.current();
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        ScreenSwitcher.setScreen(a);
        ScreenSwitcher.setScreen(b);
        // a was loaded, then unloaded when b replaced it; b was only loaded.
        assertEquals("load unload ", a.log);
        assertEquals("load ", b.log);
        assertSame(b, Host.current());
        ScreenSwitcher.setScreen(before);
    }
}
