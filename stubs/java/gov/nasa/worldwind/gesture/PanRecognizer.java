// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind.gesture;

/** A drag by a number of pointers within [min, max]. */
public class PanRecognizer extends GestureRecognizer {
    private int minNumberOfPointers = 1;
    private int maxNumberOfPointers = Integer.MAX_VALUE;

    public int getMinNumberOfPointers() {
        return minNumberOfPointers;
    }

    public int getMaxNumberOfPointers() {
        return maxNumberOfPointers;
    }

    public void setMinNumberOfPointers(int count) {
        minNumberOfPointers = count;
    }

    public void setMaxNumberOfPointers(int count) {
        maxNumberOfPointers = count;
    }

    @Override
    protected boolean accepts(int pointerCount) {
        return pointerCount >= minNumberOfPointers && pointerCount <= maxNumberOfPointers;
    }
}
