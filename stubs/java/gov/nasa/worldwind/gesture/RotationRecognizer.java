// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind.gesture;

import android.view.MotionEvent;

/** Two pointers turning: rotation is the change of the line between them, in degrees. */
public class RotationRecognizer extends GestureRecognizer {
    private float startAngle;
    private float rotation;

    public float getRotation() {
        return rotation;
    }

    @Override
    protected boolean accepts(int pointerCount) {
        return pointerCount == 2;
    }

    @Override
    protected void begin(MotionEvent event) {
        startAngle = angle(event);
        rotation = 0;
    }

    @Override
    protected void update(MotionEvent event) {
        rotation = angle(event) - startAngle;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
