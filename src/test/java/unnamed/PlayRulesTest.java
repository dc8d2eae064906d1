/*
 * Runs a PlayScreen frame by frame off the canvas, after clearing its generated course, snowballs
 * and stars. ScoreCardScreen.score held at -1 marks a run not yet ended, and the play screen is
 * expected to set it when the run ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

// The rules a run rests on, on courses laid by hand at height 100
public class PlayRulesTest {
    static final int UP = -1;
    PlayScreen play;

    @Before
    public void freshRun() throws Exception {
        Host.start();
        PlayScreen.mode = 1;
        play = new PlayScreen();
        play.loadImages();
        play.segments.removeAllElements();
        play.snowballs.removeAllElements();
        play.stars.removeAllElements();
        play.y = 100;
        GameSession.stars = 0;
        ScoreCardScreen.score = -1;
    }

    void segment(float from, float to) {
        play.segments.addElement(new Point2D[]{new Point2D(from, 100), new Point2D(to, 100)});
    }

    // true when the run ended within the frames
    boolean ride(int frames) {
        for (int i = 0; i < frames && ScoreCardScreen.score == -1; i++) {
            play.update();
        }
        return ScoreCardScreen.score != -1;
    }

    @Test
    public void aGapEndsTheRunUnlessJumped() throws Exception {
        segment(0, 200);
        segment(260, 2000);
        // A jump from 195 clears the gap between 200 and 260 and lands within 100 frames; from 60
        // with no jump the rider reaches the gap and the run ends.
        play.x = 195;
        play.keyPressed(UP);
        assertFalse(ride(100));
        assertFalse(play.inAir);
        play.x = 60;
        assertTrue(ride(100));
        assertEquals(play.score(), ScoreCardScreen.score);
    }

    @Test
    public void aSnowballEndsTheRunUnlessJumped() throws Exception {
        segment(0, 2000);
        play.snowballs.addElement(new Point2D(150, 100));
        // A jump 30 before the snowball carries the rider past it; without one, 20 frames are
        // enough to reach it.
        play.x = 120;
        play.keyPressed(UP);
        assertFalse(ride(60));
        play.x = 120;
        assertTrue(ride(20));
    }

    @Test
    public void landingMustBeNearLevel() throws Exception {
        segment(0, 2000);
        int[] turns = {1, 16, 4};
        for (int i = 0; i < turns.length; i++) {
            play.keyPressed(UP);
            for (int t = 0; t < turns[i]; t++) {
                play.keyPressed(UP);
            }
            // The first two attempts must land and ride on; only the third, with four more UP
            // presses after the jump, must end the run.
            assertEquals(i == 2, ride(30));
        }
    }

    @Test
    public void aStarTouchedIsTakenAndScored() throws Exception {
        segment(0, 2000);
        play.stars.addElement(new Point2D(90, 116));
        assertFalse(ride(20));
        assertEquals(1, GameSession.stars);
        assertEquals(0, play.stars.size());
        // The expected score is one point per 10 units past x 60, plus STAR_BONUS for the star
        // taken.
        assertEquals((int) (play.x - 60) / 10 + PlayScreen.STAR_BONUS, play.score());
    }

    @Test
    public void onlyAnArcadeCourseEnds() throws Exception {
        for (int i = 0; i < PlayScreen.ARCADE_SEGMENTS; i++) {
            segment(i * 20, i * 20 + 20);
        }
        PlayScreen.mode = 0;
        assertTrue(ride(300));
        assertTrue(play.x >= 600);
        PlayScreen.mode = 1;
        ScoreCardScreen.score = -1;
        // In mode 1 the same course must not end the run anywhere from x 590 to 605, checked one
        // frame at a time.
        play.x = 590;
        while (play.x < 605) {
            assertFalse(ride(1));
        }
    }
}
