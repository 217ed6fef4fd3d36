/*
 * Shows a WorldWind globe and turns touch gestures and D-pad keys into camera moves.
 * PanGestureHandler is set as the WorldWindow's controller in onCreate. It handles pan, pinch,
 * rotation and tilt events by editing a LookAt copy of the camera, pushing it to the navigator and
 * requesting a redraw. A BEGAN event calls beginDrag, which snapshots the navigator's look-at when
 * its count of active gestures is zero; CHANGED edits the copy; ENDED or CANCELLED calls
 * gestureDidEnd. Key presses reach the same handlers, and a handler given a null gesture treats
 * the call as BEGAN.
 */
package com.cysatro.earthcamtv.globe;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import input.SwipeSimulator;

import gov.nasa.worldwind.BasicWorldWindowController;
import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.WorldWindow;
import gov.nasa.worldwind.geom.LookAt;
import gov.nasa.worldwind.gesture.GestureRecognizer;
import gov.nasa.worldwind.gesture.PanRecognizer;
import gov.nasa.worldwind.gesture.PinchRecognizer;
import gov.nasa.worldwind.gesture.RotationRecognizer;
import gov.nasa.worldwind.util.WWMath;

/**
 * Also serves as a KeyListener and a frame callback. Its key methods forward D-pad presses to
 * gestureListener, and doFrame does nothing.
 */
public class BasicGlobeActivity extends androidx.appcompat.app.AppCompatActivity implements Choreographer.FrameCallback, KeyListener
{



    /**
     * Created with the activity and handed to the WorldWindow in onCreate, so touch gestures and
     * key presses drive one shared camera state.
     */
    public PanGestureHandler gestureListener = new PanGestureHandler();
    public WorldWindow globeView;
    /**
     * Passed to the handlers by the key methods. While it is null, each handler takes its
     * no-gesture path and treats the press as BEGAN.
     */
    public GestureRecognizer gesture;
    public float zoomFactor = 1.0f;
    public float zoomLevel = 1.0f;
    public float tiltLevel = 1.0f;



    /*----------------------------------------KeyEvent Controls -------------------------------------------*/
    @Override
    public boolean dispatchKeyEvent (KeyEvent event){

        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // Only key-down events act here; up and other actions go straight to the superclass.
        if(action == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    gestureListener.handlePinch(gesture);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    gestureListener.handleRotate(gesture);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    zoomLevel += 1.0f;
                    tiltLevel += 1.0f;
                    gestureListener.handleTilt(gesture);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;
                // Any other key returns here and skips the simulated swipe below.
                default:
                    return super.dispatchKeyEvent(event);
            }
            // Reached after centre, down, up or left. Each of these also sends a swipe of -100, 0
            // to gestureListener.
            SwipeSimulator swipeSimulator = new SwipeSimulator();
            swipeSimulator.swipe(-100, 0, gestureListener);
        }
        // The handled keys still go on to the superclass, so the default dispatch sees them too.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        globeView = new WorldWindow(this);
        // The WorldWindow routes its touch events to this controller, whose recognizers feed the
        // handle methods below.
        globeView.setWorldWindowController(gestureListener);
        setContentView(globeView);
    }

    /**
     * Each gesture method branches on the gesture state: BEGAN begins, CHANGED updates the camera,
     * and CANCELLED or ENDED ends by calling gestureDidEnd().
     */
    public class PanGestureHandler extends BasicWorldWindowController implements KeyListener {

        /**
         * The last pan gesture seen; it stays null until the first pan event arrives.
         */
        public GestureRecognizer currentGesture;

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent ){
            return super.onTouchEvent(motionEvent);
        }

        public PanGestureHandler(){

            // Registers this controller with each of the four inherited recognizers so their state
            // changes reach the handle methods. The pan recognizer is then limited to at most two
            // pointers, and the tilt recognizer, cast to PanRecognizer, to at least one.
            panRecognizer.addListener(this);
            pinchRecognizer.addListener(this);
            rotationRecognizer.addListener(this);
            tiltRecognizer.addListener(this);


            ((PanRecognizer)panRecognizer).setMaxNumberOfPointers(2);
            ((PanRecognizer)tiltRecognizer).setMinNumberOfPointers(1);
        }

        @Override
        public void handlePan(GestureRecognizer moveGesture){

            // The translation is treated as a total since the gesture began: each update uses only
            // its difference from lastX and lastY.
            int state = moveGesture.getState();
            float x = moveGesture.getTranslationX();
            float y = moveGesture.getTranslationY();
            // currentGesture is kept so onKeyDown can replay it through handlePinch.
            currentGesture = moveGesture;
            PanRecognizer panGesture = (PanRecognizer)moveGesture;

            // Logs the current pointer limits; the minimum is then set back to 1 on every pan
            // event.
            Log.e("Pan", "Min -> " + panGesture.getMinNumberOfPointers() );
            Log.e("Pan", "Max -> " + panGesture.getMaxNumberOfPointers() );

            ((PanRecognizer)currentGesture).setMinNumberOfPointers(1);
            panGesture.setMinNumberOfPointers(1);

            if(state == WorldWind.BEGAN){

                // The zeroed lastX and lastY make the first CHANGED delta the whole translation so
                // far.
                beginDrag();
                lastX = 0.0f;
                lastY = 0.0f;
                Log.e("Pan", "begin");

            }
            else if (state == WorldWind.CHANGED){

                // cameraState is edited in place, and its range fixes the metres per pixel.
                double lat = cameraState.latitude;
                double lon = cameraState.longitude;
                double alt = cameraState.range;

                Log.e("Pan", "Change");
                // The move since the last update, in metres at the look-at range, turned by the
                // heading: the globe follows the pointer.
                double metersPerPixel = wwd.pixelSizeAtDistance(alt);
                // With heading 0 only forward moves the latitude. A 10 px drag at 1,000 m per
                // pixel is 10,000 m, and 10,000 over an equatorial radius of 6,378,137 m is about
                // 0.09 degrees.
                double forward = (y - lastY) * metersPerPixel;
                double side = (x - lastX) * metersPerPixel;
                lastX = x;
                lastY = y;
                double radius = wwd.getGlobe().getEquatorialRadius();
                double heading = Math.toRadians(cameraState.heading);
                // Latitude is clamped to the poles before the longitude step below uses it.
                lat = WWMath.clamp(lat + Math.toDegrees((forward * Math.cos(heading) + side * Math.sin(heading)) / radius), -90, 90);
                // The cosine is floored at 1e-3, so at or near a pole the longitude step stays
                // finite instead of dividing by almost zero.
                lon += Math.toDegrees((forward * Math.sin(heading) - side * Math.cos(heading)) / (radius * Math.max(Math.cos(Math.toRadians(lat)), 1e-3)));
                cameraState.latitude = lat;
                // normalizeAngle180 wraps the longitude, so 190 becomes -170.
                cameraState.longitude = WWMath.normalizeAngle180(lon);
                // Pushes the edited look-at to the navigator; the redraw request makes the change
                // visible.
                wwd.getNavigator().setAsLookAt(wwd.getGlobe(), cameraState);
                wwd.requestRedraw();

            }
            else if(state == WorldWind.ENDED || state == WorldWind.CANCELLED){

                Log.e("Pan", "End");
                gestureDidEnd();

            }

        }

        @Override
        public void handlePinch(GestureRecognizer scaleGesture){

            // A null gesture makes handlePinch act as a begin event with scale 1, which is how a key
            // press starts a scale.
            int state = WorldWind.BEGAN;
            float scale = 1;

            if (scaleGesture  != null)
            {
                // Retrieve the state and scale...
                state = scaleGesture.getState();
                scale = ((PinchRecognizer)scaleGesture).getScale();
            }

            if (state == WorldWind.BEGAN)
            {
                // Start of scale gesture
                beginDrag();
            }
            else if (state == WorldWind.CHANGED)
            {
                // Scale gesture in progress
                if (scale != 0.0f) {
                    // The change is damped to a tenth of the gesture's: scale 2 multiplies the range
                    // by 1.1, and scale 0.5 multiplies it by 0.95.
                    cameraState.range *= (1.0f + (scale - 1.0f) * 0.1f);
                    // Clamped after each scaling, so repeated pinches cannot push the range below
                    // 100 m or past the full-globe distance.
                    clampRangeAndTilt(cameraState);
                    wwd.getNavigator().setAsLookAt(wwd.getGlobe(), cameraState);
                    wwd.requestRedraw();
                }

            }
            else if (state == WorldWind.ENDED || state == WorldWind.CANCELLED)
            {
                // End of scale gesture
                gestureDidEnd();
            }

        }

        @Override
        public void handleRotate(GestureRecognizer twistGesture ){

            int state;
            float twist;

            if (twistGesture!= null)
            {

                // Retrieve the state and angle of the gesture
                state = twistGesture.getState();
                twist = ((RotationRecognizer)twistGesture).getRotation();
            }
            else {

                // Without a gesture the call acts as BEGAN, and the twist of 1 is never read on
                // that path.
                state = WorldWind.BEGAN;
                twist = 1;
            }

            if (state == WorldWind.BEGAN) {

                beginDrag();
                // Zeroed so the first CHANGED step uses the whole rotation so far.
                lastRotation = 0.0f;
            }
            else if (state == WorldWind.CHANGED) {

                // lastRotation holds the previous twist, so only the increment since the last update
                // is added to the heading; lastRotation then moves up to twist.
                float dh = lastRotation - twist;
                // Example: with heading 5 and a twist going from 0 to 10, dh is -10, and
                // normalizeAngle360 turns -5 into 355.
                cameraState.heading = WWMath.normalizeAngle360(cameraState.heading + dh);
                lastRotation = twist;

                wwd.getNavigator().setAsLookAt(wwd.getGlobe(), cameraState);
                wwd.requestRedraw();

            }
            else if (state == WorldWind.ENDED || state == WorldWind.CANCELLED)
            {
                // End of twist gesture
                gestureDidEnd();
            }
        }

        @Override
        public void handleTilt(GestureRecognizer tiltGesture){

            int state;
            float x;
            float y;

            if (tiltGesture  != null)
            {
                // Retrieve the state and position...
                state = tiltGesture.getState();
                x = tiltGesture.getTranslationX();
                y = tiltGesture.getTranslationY();
            }

            else {

                // The same no-gesture path as the other handlers. The placeholder position 1, 1 is
                // not used while the state is BEGAN.
                state = WorldWind.BEGAN;
                x = 1.0f;
                y = 1.0f;
            }

            if (state == WorldWind.BEGAN) {

                beginDrag();
                lastRotation = 0.0f;
            }
            else if (state == WorldWind.CHANGED) {

                // Offsets are applied to startCameraState, not accumulated. An x equal to the view's
                // width adds 180 to the heading, and a y equal to its height subtracts 180 from the tilt.
                double headingOffset = (x * 180.0f) / wwd.getWidth();
                // Example with a start tilt of 30: a y of half the height gives 30 - 90 = -60,
                // which clampRangeAndTilt raises to 0.
                double tilt = (y * -180.0f) / wwd.getHeight();

                cameraState.heading = (WWMath.normalizeAngle360(startCameraState.heading + headingOffset));
                cameraState.tilt = (startCameraState.tilt + tilt);

                // Also clamps the range, although this handler leaves it unchanged.
                clampRangeAndTilt(cameraState);

                wwd.getNavigator().setAsLookAt(wwd.getGlobe(), cameraState);
                wwd.requestRedraw();

            }
            else if (state == WorldWind.ENDED || state == WorldWind.CANCELLED) {

                gestureDidEnd();
            }

        }

        public void clampRangeAndTilt(LookAt lookAt){

            // The range stays between 100 m and the distance that shows the whole globe; the tilt
            // between looking straight down and looking at the horizon.
            double range = wwd.distanceToViewGlobeExtents();
            // The upper bound is recomputed on each call from the current view. A range of 50 m,
            // for example, becomes 100 m.
            lookAt.range = WWMath.clamp(lookAt.range, 100, range);
            lookAt.tilt = WWMath.clamp(lookAt.tilt, 0, 90);
        }

        public void beginDrag(){

            // activeGestures counts calls. The body runs only when it was 0 before this call, and
            // every call increments it.
            if (activeGestures++ == 0) {
                // startCameraState keeps the navigator's view at the first gesture's start.
                // cameraState begins as a copy of it that the handlers then change.
                wwd.getNavigator().getAsLookAt(wwd.getGlobe(), startCameraState);
                cameraState.set(startCameraState);
            }
        }

        /**
         * cameraState is the working look-at that each handler edits and pushes to the navigator.
         * startCameraState is the fixed reference that handleTilt offsets from.
         */
        public LookAt cameraState =  new LookAt();
        public LookAt startCameraState = new LookAt();
        @Override
        public void clearMetaKeyState(View view, Editable content, int states) {
        }
        @Override
        public int getInputType() {
            // TYPE_NULL: this listener takes no text input.
            return InputType.TYPE_NULL;
        }
        @Override
        public boolean onKeyDown(View view, Editable text, int keyCode,
                                 KeyEvent event) {
            // Keys other than centre and down do nothing, yet true is returned for all of them.
            switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Before any pan event currentGesture is null, so this call acts as a pinch
                    // BEGAN.
                    handlePinch(currentGesture);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Passes the live rotation recognizer, so the handler follows whatever state
                    // that recognizer is in now.
                    handleRotate(rotationRecognizer);
            }
            return true;
        }
        @Override
        public boolean onKeyUp(View view, Editable content, int keyCode,
                               KeyEvent event) {
            // Key-ups and other key events are left unconsumed.
            return false;
        }
        @Override
        public boolean onKeyOther(View view, Editable content, KeyEvent event) {
            return false;
        }



    }
    @Override
    public void onPause(){

        super.onPause();
        // Forwarded so the globe view pauses and resumes its rendering along with the activity.
        globeView.onPause();
    }

    @Override
    public void onResume(){

        super.onResume();
        globeView.onResume();

    }

    @Override
    public void doFrame(long frameTimeNanos)
    {

    }

    @Override
    public int getInputType()
    {
        return InputType.TYPE_NULL;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event)
    {
        // The same mapping as dispatchKeyEvent but without the swipe. Unlike dispatchKeyEvent,
        // this returns true for every key code.
        switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                gestureListener.handlePinch(gesture);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                gestureListener.handleRotate(gesture);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                gestureListener.handleTilt(gesture);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode,
                           KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return false;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }

}
