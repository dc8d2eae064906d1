/*
 * Checks that a score record keeps only the five best scores it is given, highest first.
 */
package main;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ScoreRecordTest {
    @Test
    public void keepsTheBestFiveHighestFirst() {
        ScoreRecord record = new ScoreRecord();
        int[] scores = {5, 3, 9, 1, 7};
        for (int i = 0; i < scores.length; i++) {
            record.setScore(scores[i]);
        }
        assertArrayEquals(new int[]{9, 7, 5, 3, 1}, record.getScores());
        record.setScore(1); // ties the fifth
        assertArrayEquals(new int[]{9, 7, 5, 3, 1}, record.getScores());
        // 4 beats only 3 and 1, so it goes in fourth and 1 drops off the end.
        record.setScore(4);
        assertArrayEquals(new int[]{9, 7, 5, 4, 3}, record.getScores());
    }
}
