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

import vd.g_2;

import yd.b_2;

/**
 * Activity that turns D-pad presses into calls on a PanGestureHandler and passes pause and resume
 * on to globeView.
 */
public class BasicGlobeActivity extends e.c_2 implements Choreographer.FrameCallback, KeyListener
{



    public PanGestureHandler gestureListener = new PanGestureHandler();
    public g_2 globeView;
    public b_2 gesture;
    public float zoomFactor = 1.0f;
    public float zoomLevel = 1.0f;
    public float tiltLevel = 1.0f;



    /*----------------------------------------KeyEvent Controls -------------------------------------------*/
    @Override
    public boolean dispatchKeyEvent (KeyEvent event){

        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // Only key-down events drive the gesture handler; every other action goes straight to
        // super.
        if(action == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    gestureListener.f(gesture);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    gestureListener.g(gesture);
                case KeyEvent.KEYCODE_DPAD_UP:
                    zoomLevel += 1.0f;
                    tiltLevel += 1.0f;
                    gestureListener.h(gesture);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;
                // Keys other than the four D-pad cases skip the simulated swipe and reach super
                // unchanged.
                default:
                    return super.dispatchKeyEvent(event);
            }
            // Every handled key, LEFT included, is followed by a simulated swipe of (-100, 0) on
            // the same handler.
            SwipeSimulator zoomOut = new SwipeSimulator();
            zoomOut.swipe(-100, 0, gestureListener);
        }
        // Handled keys are still passed on to super, and its result is returned.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each gesture method branches on the gesture state: 3 begins, 4 updates the camera, and 5 or
     * 6 ends by calling d().
     */
    public class PanGestureHandler extends vd.a_2 implements KeyListener {

        public b_2 currentGesture;

        @Override
        public boolean a(MotionEvent motionEvent ){
            return super.a(motionEvent);
        }

        public PanGestureHandler(){

            h.e(this);
            i.e(this);
            j.e(this);
            y.e(this);


            ((yd.c_2)h).A(2);
            ((yd.c_2)y).B(1);
        }

        @Override
        public void e(b_2 moveGesture){

            int state = moveGesture.h();
            float x = moveGesture.i();
            float y = moveGesture.j();
            // currentGesture is kept so onKeyDown can replay it through f.
            currentGesture = moveGesture;
            yd.c_2 panGesture = (yd.c_2)moveGesture;

            Log.e("Pan", "Min -> " + panGesture.z() );
            Log.e("Pan", "Max -> " + panGesture.y() );

            ((yd.c_2)currentGesture).B(1);
            panGesture.B(1);

            if(state == 3){

                beginDrag();
                b = 0.0f;
                c = 0.0f;
                Log.e("Pan", "begin");

            }
            else if (state ==4){

                double lat = cameraState.a;
                double lon = cameraState.b;
                double alt = cameraState.c;

                Log.e("Pan", "Change");
                a.c(alt);
                b = x;
                c = y;
                a.getGlobe();
                throw null;

            }
            else if(state == 6 || state ==5){

                Log.e("Pan", "End");
                d();

            }

        }

        @Override
        public void f(b_2 scaleGesture){

            // A null gesture makes f act as a begin event with scale 1, which is how a key press
            // starts a scale.
            int state = 3;
            float s = 1;

            if (scaleGesture  != null)
            {
                // Retrieve the state and scale...
                state = scaleGesture.h();
                s = ((yd.d_2)scaleGesture).z();
            }

            if (state == 3)
            {
                // Start of scale gesture
                beginDrag();
            }
            else if (state == 4)
            {
                // Scale gesture in progress
                if (s != 0.0f) {
                    // The change is damped to a tenth of the gesture's: s = 2 multiplies c by 1.1,
                    // and s = 0.5 multiplies it by 0.95.
                    cameraState.c *= (1.0f + (s - 1.0f) * 0.1f);
                    clampTilt(cameraState);
                    a.getNavigator();
                    a.getGlobe();
                    throw null;
                }

            }
            else if (state == 6 || state == 5)
            {
                // End of scale gesture
                d();
            }

        }

        @Override
        public void g(b_2 twistGesture ){

            int state;
            float twist;

            if (twistGesture!= null)
            {

                // Retrieve the state and angle of the gesture
                state = twistGesture.h();
                twist = ((yd.e_2)twistGesture).z();
            }
            else {

                // A null gesture is treated as a begin with twist 1.
                state = 3;
                twist = 1;
            }

            if (state == 3) {

                beginDrag();
                d = 0.0f;
            }
            else if (state == 4) {

                // d holds the previous twist, so only the increment since the last update is added
                // to e; d then moves up to twist.
                float dh = d - twist;
                cameraState.e = ce.g_2.c(cameraState.e + dh);
                d = twist;

                a.getNavigator();
                a.getGlobe();
                throw null;

            }
            else if (state == 6 || state == 5)
            {
                // End of twist gesture
                d();
            }
        }

        @Override
        public void h(b_2 tiltGesture){

            int state;
            float x;
            float y;

            if (tiltGesture  != null)
            {
                // Retrieve the state and position...
                state = tiltGesture.h();
                x = tiltGesture.i();
                y = tiltGesture.j();
            }

            else {

                // A null gesture is treated as a begin at (1, 1).
                state = 3;
                x = 1.0f;
                y = 1.0f;
            }

            if (state == 3) {

                beginDrag();
                d = 0.0f;
            }
            else if (state == 4) {

                // Offsets are applied to startCameraState, not accumulated. An x equal to
                // a.getWidth() adds 180 to e, and a y equal to a.getHeight() subtracts 180 from f.
                double yh = (x * 180.0f) / a.getWidth();
                double tilt = (y * -180.0f) / a.getHeight();

                cameraState.e = (ce.g_2.c(startCameraState.e + yh));
                cameraState.f = (startCameraState.f + tilt);

                clampTilt(cameraState);

                a.getNavigator();
                a.getGlobe();
                throw null;

            }
            else if (state == 6 || state == 5) {

                d();
            }

        }

        public void clampTilt(xd.a_2 cs){

            double range = a.a();
            cs.c = ce.g_2.a(cs.c, 100, range);
            a.getGlobe();
            throw null;
        }

        public void beginDrag(){

            // g counts calls. The body runs only when g was 0 before this call, and every call
            // increments it.
            if (g++ == 0) {
                a.getNavigator();
                a.getGlobe();
                throw null;
            }
        }

        public xd.a_2 cameraState =  new xd.a_2();
        public xd.a_2 startCameraState = new xd.a_2();
        @Override
        public void clearMetaKeyState(View view, Editable content, int states) {
        }
        @Override
        public int getInputType() {
            // Same value as InputType.TYPE_NULL, so this listener takes no text input.
            return 0;
        }
        @Override
        public boolean onKeyDown(View view, Editable text, int keyCode,
                                 KeyEvent event) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    f(currentGesture);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    g(j);
            }
            // Every key is reported as consumed, even keys not handled above.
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



    }
    @Override
    public void onPause(){

        super.onPause();
        // globeView must be non-null by the first onPause or onResume, or these calls throw.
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
        // TYPE_NULL marks this key listener as producing no text.
        return InputType.TYPE_NULL;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event)
    {
        switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                gestureListener.f(gesture);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                gestureListener.g(gesture);
            case KeyEvent.KEYCODE_DPAD_UP:
                gestureListener.h(gesture);
        }
        // Every key-down is reported as consumed, as in the inner listener.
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
