package unnamed;

// A point on the course: y is measured up from the screen bottom
public final class Point2D {
    public float x;
    public float y;

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
