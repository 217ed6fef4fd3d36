// Stand-in for NASA WorldWind Android (gov.nasa.worldwind; not served here, and a renderer): a plain
// globe view that keeps the navigator's look-at (position, range, heading, tilt) that the app's
// gesture handlers change, and recognizes pan, pinch and rotation gestures from touch events.
package gov.nasa.worldwind;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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

    /** A plain globe: a disc the range sizes, with a graticule turned by the look-at's position, heading and tilt. */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF000000);
        LookAt view = navigator.getAsLookAt(globe, new LookAt());
        float radius = (float) (getHeight() / 2.0 * distanceToViewGlobeExtents() / view.range);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF1E5AA8);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(0xFFFFFFFF);
        double lat0 = Math.toRadians(view.latitude);
        for (int lat = -75; lat <= 75; lat += 15) {
            for (int lon = -180; lon < 180; lon += 15) {
                double phi = Math.toRadians(lat);
                double dl = Math.toRadians(lon - view.longitude);
                double depth = Math.sin(lat0) * Math.sin(phi) + Math.cos(lat0) * Math.cos(phi) * Math.cos(dl);
                if (depth > 0) {
                    double x = Math.cos(phi) * Math.sin(dl);
                    double y = (Math.cos(lat0) * Math.sin(phi) - Math.sin(lat0) * Math.cos(phi) * Math.cos(dl))
                            * Math.cos(Math.toRadians(view.tilt));
                    double h = Math.toRadians(view.heading);
                    canvas.drawCircle((float) (getWidth() / 2.0 + radius * (x * Math.cos(h) - y * Math.sin(h))),
                            (float) (getHeight() / 2.0 - radius * (x * Math.sin(h) + y * Math.cos(h))), 3, paint);
                }
            }
        }
    }

    public void requestRedraw() {
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
