/*
 * Plays a synthetic drag into a World Wind controller. swipe picks a start point that keeps every
 * coordinate non-negative, then walks from it to start plus (dx, dy). send builds each
 * MotionEvent, hands it to the controller and recycles it. All events of one gesture share the
 * same downTime, which ties them together as a single gesture.
 */
package input;

import android.os.SystemClock;
import android.view.MotionEvent;

import gov.nasa.worldwind.BasicWorldWindowController;

/**
 * Plays a one-pointer swipe of (dx, dy) pixels into a globe controller as touch events: down, a few
 * moves, up.
 */
public class SwipeSimulator {
    public static final int STEPS = 10;

    public void swipe(int dx, int dy, BasicWorldWindowController controller) {
        long downTime = SystemClock.uptimeMillis();
        // A negative delta moves the start by its size, so the end lands on 0. For example, dx =
        // -200 starts at x 200 and ends at x 0, while dx = 120 starts at 0 and ends at 120.
        float startX = Math.max(0, -dx);
        float startY = Math.max(0, -dy);
        send(controller, downTime, MotionEvent.ACTION_DOWN, startX, startY);
        for (int step = 1; step <= STEPS; step++) {
            // Steps 1 to STEPS reach the full delta in equal parts. For example, dx = 100 gives x
            // 30 at step 3, and the float division keeps fractional positions such as 3.3 for dx =
            // 33.
            send(controller, downTime, MotionEvent.ACTION_MOVE, startX + dx * step / (float) STEPS, startY + dy * step / (float) STEPS);
        }
        send(controller, downTime, MotionEvent.ACTION_UP, startX + dx, startY + dy);
    }

    private static void send(BasicWorldWindowController controller, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        controller.onTouchEvent(event);
        // The event goes back to the pool right after the controller handled it, so the controller
        // must not hold on to it.
        event.recycle();
    }
}
