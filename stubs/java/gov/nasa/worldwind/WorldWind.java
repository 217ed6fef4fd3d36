// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind;

/** Gesture states, as GestureRecognizer.getState() reports them. */
public final class WorldWind {
    public static final int POSSIBLE = 0;
    public static final int FAILED = 1;
    public static final int RECOGNIZED = 2;
    public static final int BEGAN = 3;
    public static final int CHANGED = 4;
    public static final int CANCELLED = 5;
    public static final int ENDED = 6;
}
