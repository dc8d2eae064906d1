package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The game's text, drawn in one lcdui Font
public final class TextWrapper {
    private final Font font;

    public TextWrapper(Font font) {
        this.font = font;
    }

    public final void draw(Graphics g, String s, int x, int y, int anchor) {
        g.setFont(font);
        g.drawString(s, x, y, anchor);
    }

    public final int getHeight() {
        return font.getHeight();
    }

    // the pieces of s between the separators
    public static String[] split(String s, String separator) {
        Vector v = new Vector();
        int start = 0;
        int i;
        while ((i = s.indexOf(separator, start)) != -1) {
            v.addElement(s.substring(start, i));
            start = i + separator.length();
        }
        v.addElement(s.substring(start));
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
    }

    // breaks s into lines no wider than width: at each '|', and between words where a line is full
    public static String[] wrap(String s, int width, TextWrapper font) {
        Vector lines = new Vector();
        String[] paragraphs = split(s, "|");
        for (int p = 0; p < paragraphs.length; p++) {
            String[] words = split(paragraphs[p], " ");
            String line = "";
            for (int w = 0; w < words.length; w++) {
                if (words[w].length() == 0) continue;
                String next = line.length() == 0 ? words[w] : line + " " + words[w];
                if (line.length() > 0 && font.font.stringWidth(next) > width) {
                    lines.addElement(line);
                    next = words[w];
                }
                // a word wider than a line is broken where it fills one
                while (next.length() > 1 && font.font.stringWidth(next) > width) {
                    int cut = next.length() - 1;
                    while (cut > 1 && font.font.stringWidth(next.substring(0, cut)) > width) cut--;
                    lines.addElement(next.substring(0, cut));
                    next = next.substring(cut);
                }
                line = next;
            }
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
