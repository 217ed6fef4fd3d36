// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind.gesture;

import android.view.MotionEvent;

/** Two pointers moving apart or together: scale is their distance over the starting distance. */
public class PinchRecognizer extends GestureRecognizer {
    private float startDistance;
    private float scale = 1;

    public float getScale() {
        return scale;
    }

    @Override
    protected boolean accepts(int pointerCount) {
        return pointerCount == 2;
    }

    @Override
    protected void begin(MotionEvent event) {
        startDistance = distance(event);
        scale = 1;
    }

    @Override
    protected void update(MotionEvent event) {
        scale = startDistance == 0 ? 1 : distance(event) / startDistance;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
