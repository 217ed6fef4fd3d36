// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind;

import android.view.MotionEvent;

import gov.nasa.worldwind.gesture.GestureListener;
import gov.nasa.worldwind.gesture.GestureRecognizer;
import gov.nasa.worldwind.gesture.PanRecognizer;
import gov.nasa.worldwind.gesture.PinchRecognizer;
import gov.nasa.worldwind.gesture.RotationRecognizer;

/**
 * Feeds touch events to its recognizers and hands each recognizer's state changes to its handler.
 * The handlers are left to subclasses.
 */
public class BasicWorldWindowController implements GestureListener {
    protected WorldWindow wwd;
    protected float lastX;
    protected float lastY;
    protected float lastRotation;
    protected int activeGestures;
    protected GestureRecognizer panRecognizer = new PanRecognizer();
    protected GestureRecognizer pinchRecognizer = new PinchRecognizer();
    protected GestureRecognizer rotationRecognizer = new RotationRecognizer();
    protected GestureRecognizer tiltRecognizer = new PanRecognizer();

    public void setWorldWindow(WorldWindow wwd) {
        this.wwd = wwd;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (GestureRecognizer recognizer : new GestureRecognizer[]{panRecognizer, pinchRecognizer, rotationRecognizer, tiltRecognizer}) {
            handled |= recognizer.onTouchEvent(event);
        }
        return handled;
    }

    @Override
    public void gestureStateChanged(MotionEvent event, GestureRecognizer recognizer) {
        if (recognizer == panRecognizer) {
            handlePan(recognizer);
        } else if (recognizer == pinchRecognizer) {
            handlePinch(recognizer);
        } else if (recognizer == rotationRecognizer) {
            handleRotate(recognizer);
        } else if (recognizer == tiltRecognizer) {
            handleTilt(recognizer);
        }
    }

    protected void handlePan(GestureRecognizer recognizer) {
    }

    protected void handlePinch(GestureRecognizer recognizer) {
    }

    protected void handleRotate(GestureRecognizer recognizer) {
    }

    protected void handleTilt(GestureRecognizer recognizer) {
    }

    /** A gesture that began has ended. */
    protected void gestureDidEnd() {
        if (activeGestures > 0) {
            activeGestures--;
        }
    }
}
