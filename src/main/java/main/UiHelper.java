/*
 * Paints over a fixed 240 by 320 screen and lines up three soft-key labels 2 pixels above its
 * bottom edge.
 */
package main;

import javax.microedition.lcdui.Graphics;

import unnamed.TextWrapper;

public final class UiHelper {
    public static void fillScreen(Graphics g, int rgb) {
        g.setColor(rgb);
        g.fillRect(0, 0, 240, 320);
    }

    // soft-key labels along the bottom: left, middle, right
    public static void draw(Graphics g, TextWrapper font, String left, String middle, String right) {
        // Each label is anchored on its bottom edge: the left one at the left margin, the middle
        // one at the centre and the right one at the right margin.
        font.draw(g, left, 2, 318, Graphics.LEFT | Graphics.BOTTOM);
        font.draw(g, middle, 120, 318, Graphics.HCENTER | Graphics.BOTTOM);
        font.draw(g, right, 238, 318, Graphics.RIGHT | Graphics.BOTTOM);
    }
}
