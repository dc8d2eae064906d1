/*
 * Keeps five scores in an array that setScore keeps sorted by inserting into it. save writes the
 * five ints as the store's only record. load reads them back, and it gives all zeros when no
 * record has been saved yet.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// The local top-score table: five scores, highest first, kept in a RecordStore
public final class ScoreRecord {
    private static final String STORE = "topscores";
    private final int[] scores = new int[5];

    /**
     * Returns the table's own array, so writes through it change the table.
     */
    public final int[] getScores() {
        return scores;
    }

    // keeps a score that beats the fifth, in its place
    public final void setScore(int score) {
        int i = scores.length - 1;
        // A score equal to the fifth is dropped, so a table of zeros ignores a score of 0.
        if (score <= scores[i]) {
            return;
        }
        // Shifts lower scores down one place until a score not below the new one is found, and the
        // new score goes under equal ones. For example, 35 into [50,40,30,20,10] moves 20 and 30
        // down and stops at 40, which gives [50,40,35,30,20].
        while (i > 0 && scores[i - 1] < score) {
            scores[i] = scores[i - 1];
            i--;
        }
        scores[i] = score;
    }

    public final void save() throws RecordStoreException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < scores.length; i++) {
            out.writeInt(scores[i]);
        }
        byte[] data = bytes.toByteArray();
        RecordStore rs = RecordStore.openRecordStore(STORE, true);
        try {
            // The first record added to a store gets ID 1, so later saves overwrite that same
            // record.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
        } finally {
            rs.closeRecordStore();
        }
    }

    // the table as last saved; empty when nothing was
    public static ScoreRecord load() {
        ScoreRecord record = new ScoreRecord();
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                if (rs.getNumRecords() > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                    for (int i = 0; i < record.scores.length; i++) {
                        record.scores[i] = in.readInt();
                    }
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return record;
    }
}
