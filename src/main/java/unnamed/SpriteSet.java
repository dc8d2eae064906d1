/*
 * Loads the ten digit images once. To draw a number it measures the digits, moves the start x for
 * the horizontal anchor, and then lays each digit down left-anchored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Digit images folder + "0.png" .. "9.png", drawn side by side as a number
public final class SpriteSet {
    private final Image[] digits = new Image[10];
    private int spacing;

    public SpriteSet(String folder) {
        for (int i = 0; i < digits.length; i++) {
            digits[i] = ImageUtil.loadImage(folder + i + ".png");
        }
    }

    public final void setSpacing(int px) {
        spacing = px;
    }

    private int width(char c) {
        Image img = digits[c - '0'];
        return img == null ? 0 : img.getWidth();
    }

    public final void drawNumber(Graphics g, int n, int x, int y, int anchor) {
        String s = String.valueOf(n);
        // For example, widths 10 and 12 with spacing 2 give a total of 24, so centred at 120 the
        // number starts at 108. A missing image counts as width 0.
        int total = spacing * (s.length() - 1);
        for (int i = 0; i < s.length(); i++) {
            total += width(s.charAt(i));
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= total / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= total;
        }
        // Only the vertical part of the anchor is kept, because the horizontal shift has already
        // been applied to x.
        int vertical = anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.VCENTER);
        for (int i = 0; i < s.length(); i++) {
            ImageUtil.drawImage(g, digits[s.charAt(i) - '0'], x, y, Graphics.LEFT | vertical);
            x += width(s.charAt(i)) + spacing;
        }
    }
}
