// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import gov.nasa.worldwind.geom.LookAt;
import gov.nasa.worldwind.globe.Globe;

/** The globe view: a 45 degree field of view onto the globe; it starts showing the whole globe. */
public class WorldWindow extends View {
    public static final double FIELD_OF_VIEW = 45;
    private final Globe globe = new Globe();
    private final Navigator navigator = new Navigator();
    private BasicWorldWindowController controller;

    public WorldWindow(Context context) {
        super(context);
        LookAt start = new LookAt();
        start.range = distanceToViewGlobeExtents();
        navigator.setAsLookAt(globe, start);
    }

    public Globe getGlobe() {
        return globe;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public void setWorldWindowController(BasicWorldWindowController controller) {
        this.controller = controller;
        controller.setWorldWindow(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return controller != null && controller.onTouchEvent(event);
    }

    /** The range at which the whole globe fills the field of view. */
    public double distanceToViewGlobeExtents() {
        return globe.getEquatorialRadius() / Math.sin(Math.toRadians(FIELD_OF_VIEW / 2));
    }

    /** The metres one pixel spans at the given distance. */
    public double pixelSizeAtDistance(double distance) {
        return 2 * distance * Math.tan(Math.toRadians(FIELD_OF_VIEW / 2)) / Math.max(getHeight(), 1);
    }

    public void requestRedraw() {
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
