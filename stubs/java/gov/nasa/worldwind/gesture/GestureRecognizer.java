// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind.gesture;

import android.view.MotionEvent;

import gov.nasa.worldwind.WorldWind;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the pointers' centroid: the first move with an accepted number of pointers begins the
 * gesture, later moves change it, lifting the pointers ends it. Translation is measured from where
 * the pointers were put down.
 */
public class GestureRecognizer {
    private final List<GestureListener> listeners = new ArrayList<>();
    private int state = WorldWind.POSSIBLE;
    private boolean tracking;
    private float startX;
    private float startY;
    private float translationX;
    private float translationY;

    public void addListener(GestureListener listener) {
        listeners.add(listener);
    }

    public int getState() {
        return state;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean active = state == WorldWind.BEGAN || state == WorldWind.CHANGED;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || !accepts(event.getPointerCount())) {
            if (active) {
                transitionToState(event, action == MotionEvent.ACTION_CANCEL ? WorldWind.CANCELLED : WorldWind.ENDED);
            }
            state = WorldWind.POSSIBLE;
            tracking = false;
            return active;
        }
        float x = 0;
        float y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            x += event.getX(i) / event.getPointerCount();
            y += event.getY(i) / event.getPointerCount();
        }
        if (!tracking || action != MotionEvent.ACTION_MOVE) {
            tracking = true;
            if (!active) {
                translationX = 0;
                translationY = 0;
            }
            startX = x - translationX;
            startY = y - translationY;
            begin(event);
            return false;
        }
        translationX = x - startX;
        translationY = y - startY;
        update(event);
        transitionToState(event, active ? WorldWind.CHANGED : WorldWind.BEGAN);
        return true;
    }

    protected boolean accepts(int pointerCount) {
        return true;
    }

    /** Pointers went down: the gesture's measures start here. */
    protected void begin(MotionEvent event) {
    }

    /** The pointers moved. */
    protected void update(MotionEvent event) {
    }

    private void transitionToState(MotionEvent event, int newState) {
        state = newState;
        for (GestureListener listener : listeners) {
            listener.gestureStateChanged(event, this);
        }
    }
}
