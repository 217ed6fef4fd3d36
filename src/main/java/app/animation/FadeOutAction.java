/*
 * Delayed fade-out callback for AnimationHelper.hideAfterDelay: when invoked, and only if the view
 * is still VISIBLE, it fades the view from opaque to transparent over the helper's fadeDuration
 * and marks it INVISIBLE, so the view keeps its layout space.
 */
package app.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FadeOutAction extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
    public final View view;
    public final AnimationHelper helper;

    @Override
    public Unit invoke() {
        this.fadeOutIfVisible();
        return Unit.INSTANCE;
    }

    public FadeOutAction(View view, AnimationHelper helper) {
        // super(0) gives the Kotlin lambda base an arity of zero, matching Function0.
        super(0);
        this.view = view;
        this.helper = helper;
    }

    public final void fadeOutIfVisible() {
        if (this.view.getVisibility() == View.VISIBLE) {
            AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0F, 0.0F);
            fadeOutAnim.setDuration(helper.fadeDuration);
            this.view.setAnimation(fadeOutAnim);
            this.view.setVisibility(View.INVISIBLE);
        }
    }
}
