// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind.util;

public class WWMath {
    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** The angle in degrees brought into [0, 360). */
    public static double normalizeAngle360(double degrees) {
        double angle = degrees % 360;
        return angle < 0 ? angle + 360 : angle;
    }

    /** The angle in degrees brought into [-180, 180). */
    public static double normalizeAngle180(double degrees) {
        return normalizeAngle360(degrees + 180) - 180;
    }
}
