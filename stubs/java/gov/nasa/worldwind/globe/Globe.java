// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind.globe;

/** The WGS84 ellipsoid's size. */
public class Globe {
    public double getEquatorialRadius() {
        return 6378137.0;
    }
}
