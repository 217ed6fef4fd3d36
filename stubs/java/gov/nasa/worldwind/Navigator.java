// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind;

import gov.nasa.worldwind.geom.LookAt;
import gov.nasa.worldwind.globe.Globe;

/** Keeps the view as a look-at. */
public class Navigator {
    private final LookAt lookAt = new LookAt();

    public LookAt getAsLookAt(Globe globe, LookAt result) {
        return result.set(lookAt);
    }

    public Navigator setAsLookAt(Globe globe, LookAt lookAt) {
        this.lookAt.set(lookAt);
        return this;
    }
}
