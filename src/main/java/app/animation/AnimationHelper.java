/*
 * Collects view animations for fading, sliding and delayed hiding. Fades and slides either attach
 * an Animation to the view or start it directly, and they change visibility in the same call.
 * Delayed hides post a FadeOutAction or LiveFadeOutAction, and both read fadeDuration back from
 * this instance. Durations and delays are fixed millisecond fields shared by all methods. Each
 * delayed method builds a Handler on the calling thread, so callers must be on a thread with a
 * Looper, normally the main thread.
 */
package app.animation;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;

public final class AnimationHelper {

    /**
     * Milliseconds for every slide in or out; the other fields are also in milliseconds.
     */
    public final long shortDuration = 500L;

    public final  long fadeDuration = 1000L;

    public final long liveDelay = 5000L;

    public final  long slideDelay = 1500L;

    /**
     * Fade in view
     */
    public final void fadeIn(View view) {
        // setAnimation only attaches the animation to play on the view's next draw, which the
        // switch to VISIBLE in the next step brings about.
        AlphaAnimation fadeInAnim = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnim.setDuration(this.fadeDuration);
        view.setAnimation(fadeInAnim);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fade in view with duration
     */
    public final void fadeInWithDuration(View view, long duration) {
        // Works like fadeIn, but the caller picks the length in milliseconds instead of using
        // fadeDuration.
        AlphaAnimation fadeInAnim = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnim.setDuration(duration);
        view.setAnimation(fadeInAnim);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fade out after delay
     */
    public final void hideAfterDelay(final View view, long delay) {
        Handler fadeOutHandler = new Handler();
        // When the delay ends, the action fades the view out over fadeDuration only if it is still
        // VISIBLE; a view that is already hidden is left alone.
        Function0<Unit>
                fadeOutRunnable = new FadeOutAction(view,this);

        fadeOutHandler.removeCallbacksAndMessages(null);
        // The lambda adapts the Kotlin Function0 to the Runnable that postDelayed expects.
        fadeOutHandler.postDelayed(() -> {
            fadeOutRunnable.invoke();
        },delay);
    }

    /**
     * Fade out live view after delay
     */
    public final void hideLiveAfterDelay(final View liveView) {
        Handler fadeOutHandler = new Handler();
        // Works like hideAfterDelay, but with the fixed liveDelay of 5000 ms and the live fade-out
        // action.
        Function0<Unit>
                fadeOutRunnable = new LiveFadeOutAction(liveView,this);

        fadeOutHandler.removeCallbacksAndMessages(null);
        fadeOutHandler.postDelayed(() -> {
                    fadeOutRunnable.invoke();
                },this.liveDelay);
    }

    /**
     * Move view down to its final position
     */
    public final void slideToBottomPosition(final View view, boolean isLandscape) {
        final Ref.FloatRef finalPositionOfView = new Ref.FloatRef();
        int height = view.getHeight();

        // The target is ten view heights less 42 pixels; a height of 50 gives 458. A view not yet
        // laid out has height 0, which gives -42, and the check below replaces that with 460.
        finalPositionOfView.element = (float)(height * 10 - 42);
        if (finalPositionOfView.element < 0.0F) {
            finalPositionOfView.element = 460F;
        }

        // Landscape starts a 2250 ms bounce at once; portrait waits slideDelay (1500 ms) and then
        // slides for 600 ms.
        if (isLandscape) {
            view.animate()
                    .translationY(finalPositionOfView.element)
                    .setInterpolator(new AccelerateInterpolator())
                    .setInterpolator(new BounceInterpolator()).setDuration(2250L);
        } else {
            (new Handler()).postDelayed(() -> {
                animateToFinalPosition(view, finalPositionOfView);
            },slideDelay);
        }
    }

    /**
     * The FloatRef lets the posted lambda read the position that was computed before the delay.
     */
    private static final void animateToFinalPosition(View view, Ref.FloatRef finalPositionOfView) {
        view.animate()
                .translationY(finalPositionOfView.element)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(600L);
    }

    /**
     * Slide in from top
     */
    public final void slideInFromTop(View view) {
        view.setVisibility(View.VISIBLE);
        // The view starts one view height above its resting place and moves down to it; fill-after
        // keeps the final position once the animation ends.
        TranslateAnimation animate = new TranslateAnimation(0.0F, 0.0F, (float)0 - (float)view.getHeight(), 0.0F);
        animate.setDuration(this.shortDuration);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Slide out to top
     */
    public final void slideOutToTop(View view) {
        // The view moves up by one view height from where it rests.
        TranslateAnimation animate = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)0 - (float)view.getHeight());
        animate.setDuration(this.shortDuration);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    /**
     * Slide in from right
     */
    public final void slideInFromRight(View linearLayout) {
        // The view starts one width to the right and ends in place; visibility is not changed
        // here, so the view must already be visible to be seen.
        TranslateAnimation animate = new TranslateAnimation((float)linearLayout.getWidth(), 0.0F, 0.0F, 0.0F);
        animate.setDuration(this.shortDuration);
        animate.setFillAfter(true);
        linearLayout.startAnimation(animate);
    }

    /**
     * Slide out to right
     */
    public final void slideOutToRight(View linearLayout) {
        // The view ends one width to the right, and fill-after keeps it drawn there after the
        // animation.
        TranslateAnimation animate = new TranslateAnimation(0.0F, (float)linearLayout.getWidth(), 0.0F, 0.0F);
        animate.setDuration(this.shortDuration);
        animate.setFillAfter(true);
        linearLayout.startAnimation(animate);
    }
}
