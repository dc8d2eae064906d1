/*
 * Each tick, update moves the rider speed units on, follows the ground or falls under gravity, and
 * checks snowballs and stars. extend then keeps the course 300 units ahead of the rider. paint
 * draws only what lies in the 240 units from left. loadImages must run first, because it builds
 * the first segment and puts the rider on it. A run ends when score() is stored in
 * ScoreCardScreen.score and the screen changes. The star count lives in GameSession.stars and the
 * tilt in Snowboarder.rotation, both static.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameState;
import main.UiHelper;

// A run: the rider goes down a course of slope segments, jumps the cliffs between some, keeps clear of
// snowballs and takes the stars above others, until a crash or, in arcade mode, the end of the course
public final class PlayScreen extends GameScreen {
    public static int mode; // 0 arcade, 1 continuous
    public static int level; // 0..3

    static final int ARCADE_SEGMENTS = 30;
    static final int STAR_BONUS = 100;
    private static final int RIDER_X = 60; // where the rider stands on the screen

    private Image snowballImage;
    private Image starImage;
    private final Snowboarder snowboarder = new Snowboarder();
    private final Random random = new Random();

    Vector segments; // Point2D[]{start, end}, y measured up from the screen bottom
    Vector snowballs; // Point2D: where a snowball lies
    Vector stars; // Point2D: where a star hangs
    float x; // the rider, along the course
    float y;
    float vy;
    /**
     * Speed is in course units per tick; the keys hold it in 1..8 and a run starts at 3.
     */
    int speed;
    boolean inAir;

    public final void loadImages() {
        snowballImage = ImageUtil.loadImage("/snowball.png");
        starImage = ImageUtil.loadImage("/GoldenStar.png");
        // a fresh run
        segments = new Vector();
        snowballs = new Vector();
        stars = new Vector();
        // The first segment drops from 180 to 150 over 300 units, so at x 60 heightAt gives 180 -
        // 30 * 60 / 300 = 174.
        segments.addElement(new Point2D[]{new Point2D(0, 180), new Point2D(300, 150)});
        x = RIDER_X;
        y = heightAt((Point2D[]) segments.firstElement(), x);
        vy = 0;
        speed = 3;
        inAir = false;
        Snowboarder.rotation = 0;
        extend();
    }

    public final void unloadImages() {
        snowballImage = null;
        starImage = null;
        segments = null;
        snowballs = null;
        stars = null;
    }

    // adds segments ahead of the rider; an arcade course stops at ARCADE_SEGMENTS
    private void extend() {
        Point2D[] last = (Point2D[]) segments.lastElement();
        while (last[1].x < x + 300 && (mode == 1 || segments.size() < ARCADE_SEGMENTS)) {
            // One segment in four starts after a gap of 40 to 59 units, which makes a cliff; the
            // others start where the last one ended.
            boolean cliff = random.nextInt(4) == 0;
            float startX = last[1].x + (cliff ? 40 + random.nextInt(20) : 0);
            // The height moves from the last end by 40 down to 19 up and is clamped to 60..200.
            // For example, from 70 a draw of 0 gives 30, which is raised to 60.
            float endY = Math.max(60, Math.min(200, last[1].y - 40 + random.nextInt(60)));
            last = new Point2D[]{new Point2D(startX, last[1].y), new Point2D(startX + 100 + random.nextInt(80), endY)};
            segments.addElement(last);
            Point2D middle = new Point2D((last[0].x + last[1].x) / 2, (last[0].y + last[1].y) / 2);
            // A third of the segments get a snowball at their midpoint, a third get a star 45
            // above it, and the rest get nothing.
            int thing = random.nextInt(3);
            if (thing == 0) {
                snowballs.addElement(middle);
            } else if (thing == 1) {
                middle.y += 45;
                stars.addElement(middle);
            }
        }
    }

    // the segment under px, null over a gap
    private Point2D[] segmentAt(float px) {
        // The search starts from the newest segment, so at a join, where two segments share an x,
        // the later one is returned.
        for (int i = segments.size() - 1; i >= 0; i--) {
            Point2D[] s = (Point2D[]) segments.elementAt(i);
            if (s[0].x <= px && px <= s[1].x) {
                return s;
            }
        }
        return null;
    }

    private static float heightAt(Point2D[] s, float px) {
        // This is straight-line interpolation; a generated segment is at least 100 wide, so the
        // divisor is never zero.
        return s[0].y + (s[1].y - s[0].y) * (px - s[0].x) / (s[1].x - s[0].x);
    }

    final int score() {
        // For example, x 560 with 3 stars gives (560 - 60) / 10 + 3 * 100 = 350.
        return (int) (x - RIDER_X) / 10 + GameSession.stars * STAR_BONUS;
    }

    private void end() {
        ScoreCardScreen.score = score();
        ScreenSwitcher.setScreen(new ScoreCardScreen());
    }

    public final void update() {
        x += speed;
        Point2D[] ground = segmentAt(x);
        if (inAir) {
            y += vy;
            vy -= 0.5F;
            // A landing needs ground below, a falling rider and a y no more than 12 under the
            // surface; otherwise the rider stays in the air.
            if (ground != null && vy < 0 && y <= heightAt(ground, x) && y > heightAt(ground, x) - 12) {
                // This maps any rotation, even a negative one, into 0..15; for example, -17 gives
                // -1 and then 15. Only 15, 0 and 1, within one step of level, land.
                int r = (Snowboarder.rotation % 16 + 16) % 16;
                if (r > 1 && r < 15) {
                    end(); // landed askew
                    return;
                }
                Snowboarder.rotation = 0;
                inAir = false;
            } else if (y < 0) {
                end(); // fell through a gap
                return;
            }
        } else if (ground == null) {
            // Leaving an edge starts a fall from rest, unlike a jump's upward 6.
            inAir = true; // off the edge of a cliff
            vy = 0;
        }
        if (!inAir) {
            // Ground is not null here, because it was either found underfoot or just used for the
            // landing.
            y = heightAt(ground, x);
        }
        for (int i = 0; i < snowballs.size(); i++) {
            Point2D p = (Point2D) snowballs.elementAt(i);
            // A hit means within 12 units across and less than 20 above the ball's base, so a high
            // enough jump passes over it.
            if (Math.abs(p.x - x) < 12 && y - p.y < 20) {
                end();
                return;
            }
        }
        // The loop runs backward so that removing a star does not skip the next one.
        for (int i = stars.size() - 1; i >= 0; i--) {
            Point2D p = (Point2D) stars.elementAt(i);
            // Each star is measured from a point 16 above the rider's feet.
            if (Math.abs(p.x - x) < 16 && Math.abs(p.y - (y + 16)) < 24) {
                stars.removeElementAt(i);
                GameSession.stars++;
            }
        }
        if (mode == 0 && x >= ((Point2D[]) segments.lastElement())[1].x) {
            end(); // the end of the arcade course
            return;
        }
        extend();
    }

    public final void paint(Graphics g) {
        UiHelper.fillScreen(g, 0xd8e8f8);
        // Course x equal to left lands on screen x 0, which keeps the rider at screen x 60; course
        // y is drawn at 320 - y.
        int left = (int) x - RIDER_X;
        for (int i = 0; i < segments.size(); i++) {
            Point2D[] s = (Point2D[]) segments.elementAt(i);
            // Only segments that overlap the 240-wide view are drawn.
            if (s[1].x >= left && s[0].x <= left + 240) {
                // in short pieces, so that the bands follow the slope
                for (float px = s[0].x; px < s[1].x; px += 6) {
                    float end = Math.min(px + 6, s[1].x);
                    InstructionsScreen.drawSlope(g, new Point2D(px - left, heightAt(s, px)),
                            new Point2D(end - left, heightAt(s, end)));
                }
            }
        }
        for (int i = 0; i < snowballs.size(); i++) {
            Point2D p = (Point2D) snowballs.elementAt(i);
            ImageUtil.drawImage(g, snowballImage, (int) p.x - left, 320 - (int) p.y, Graphics.HCENTER | Graphics.BOTTOM);
        }
        for (int i = 0; i < stars.size(); i++) {
            Point2D p = (Point2D) stars.elementAt(i);
            ImageUtil.drawImage(g, starImage, (int) p.x - left, 320 - (int) p.y, Graphics.HCENTER | Graphics.VCENTER);
        }
        // On the ground the segment underfoot sets the drawing angle; in the air, null leaves only
        // the rotation.
        snowboarder.draw(g, RIDER_X, y, inAir, inAir ? null : segmentAt(x));
        g.setColor(0);
        GameState.font.draw(g, "Score " + score(), 2, 2, Graphics.LEFT | Graphics.TOP);
        GameState.font.draw(g, "Stars " + GameSession.stars, 238, 2, Graphics.RIGHT | Graphics.TOP);
    }

    public final void keyPressed(int keyCode) {
        if (KeyUtil.isRight(keyCode)) {
            speed = Math.min(8, speed + 1);
        } else if (KeyUtil.isLeft(keyCode)) {
            speed = Math.max(1, speed - 1);
        } else if (KeyUtil.isUp(keyCode)) {
            if (inAir) {
                // Each Up pressed in the air tilts the nose up by one step.
                Snowboarder.rotation++;
            } else {
                inAir = true;
                // A jump starts at vy 6 and loses 0.5 each tick, so it rises for 12 ticks and
                // climbs 39 units.
                vy = 6;
            }
        } else if (KeyUtil.isDown(keyCode) && inAir) {
            Snowboarder.rotation--;
        }
    }

    public final void keyReleased(int keyCode) {
    }
}
