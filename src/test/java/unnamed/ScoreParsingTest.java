/*
 * Calls ScoreSubmitScreen's private static splitFields through reflection, passing null as the
 * instance.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Method;

import org.junit.Test;

// How a line of the server's top list splits into rank, name and score
public class ScoreParsingTest {
    static String[] splitFields(String line) throws Exception {
        Method m = ScoreSubmitScreen.class.getDeclaredMethod("splitFields", String.class);
        m.setAccessible(true);
        return (String[]) m.invoke(null, line);
    }

    @Test
    public void theTextAfterADashIsTheLastField() throws Exception {
        assertArrayEquals(new String[]{"1", "Ann_Lee", "1234"}, splitFields("1.Ann_Lee,1234"));
        // Only the text after a dash becomes the score, and an empty line gives no fields at all.
        assertArrayEquals(new String[]{"2", "Bob", "99"}, splitFields("2.Bob,2026-99"));
        assertArrayEquals(new String[0], splitFields(""));
    }
}
