package unnamed;

import javax.microedition.lcdui.Graphics;

// The rider, drawn with lines at (x, y), the middle of the board, y measured up from the screen bottom
public final class Snowboarder {
    public static int rotation; // tilt in steps of STEP radians, positive nose up
    private static final double STEP = Math.PI / 8;
    private static double cos = 1;
    private static double sin = 0;

    // the drawing angle: the slope's own (null: flat ground) turned by the rotation
    public static void applyRotation(Point2D[] slope) {
        double c = 1;
        double s = 0;
        if (slope != null) {
            double dx = slope[1].x - slope[0].x;
            double dy = slope[1].y - slope[0].y;
            double length = Math.sqrt(dx * dx + dy * dy);
            c = dx / length;
            s = dy / length;
        }
        double rc = Math.cos(rotation * STEP);
        double rs = Math.sin(rotation * STEP);
        cos = c * rc - s * rs;
        sin = s * rc + c * rs;
    }

    // inAir: arms up
    public final void draw(Graphics g, float x, float y, boolean inAir, Point2D[] slope) {
        applyRotation(slope);
        drawFigure(g, x, y, cos, sin, inAir ? 26 : 14);
    }

    // upright, on flat ground
    public final void drawSimple(Graphics g, float x, float y) {
        drawFigure(g, x, y, 1, 0, 14);
    }

    private static void drawFigure(Graphics g, float x, float y, double c, double s, int hands) {
        // u along the board, v up from it
        int[][] lines = {
                {-12, 0, 12, 0}, {-5, 0, 0, 12}, {5, 0, 0, 12}, {0, 12, 0, 24},
                {0, 20, -8, hands}, {0, 20, 8, hands},
        };
        g.setColor(0x202020);
        for (int i = 0; i < lines.length; i++) {
            int[] l = lines[i];
            g.drawLine(screenX(x, c, s, l[0], l[1]), screenY(y, c, s, l[0], l[1]),
                    screenX(x, c, s, l[2], l[3]), screenY(y, c, s, l[2], l[3]));
        }
        g.setColor(0xd02020);
        g.fillArc(screenX(x, c, s, 0, 29) - 4, screenY(y, c, s, 0, 29) - 4, 8, 8, 0, 360);
    }

    private static int screenX(float x, double c, double s, int u, int v) {
        return (int) (x + u * c - v * s);
    }

    private static int screenY(float y, double c, double s, int u, int v) {
        return (int) (320 - y - (u * s + v * c));
    }
}
