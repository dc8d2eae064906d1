package unnamed;

// The run being ridden
public final class GameSession {
    public static int stars;
}
