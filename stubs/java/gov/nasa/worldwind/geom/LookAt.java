// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind.geom;

/** A view looking at a point on the globe from range metres away, turned by heading and tilt (degrees). */
public class LookAt {
    public double latitude;
    public double longitude;
    public double range;
    public double heading;
    public double tilt;

    public LookAt set(LookAt other) {
        latitude = other.latitude;
        longitude = other.longitude;
        range = other.range;
        heading = other.heading;
        tilt = other.tilt;
        return this;
    }
}
