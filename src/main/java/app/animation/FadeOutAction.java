package app.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

import if_.a_2;

import jf.l_2;

import xe.n_2;

/**
 * Fades a view out when run; hideAfterDelay posts it after the caller's delay.
 */
public final class FadeOutAction extends l_2 implements a_2 {
    public final View view;
    public final AnimationHelper helper;

    @Override
    public Object a() {
        this.fadeOutIfVisible();
        return n_2.a;
    }

    public FadeOutAction(View view, AnimationHelper helper) {
        super(0);
        this.view = view;
        this.helper = helper;
    }

    public final void fadeOutIfVisible() {
        // Only a visible view is faded; INVISIBLE keeps its layout space, unlike GONE.
        if (this.view.getVisibility() == View.VISIBLE) {
            AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0F, 0.0F);
            fadeOutAnim.setDuration(AnimationHelper.getFadeDuration(helper));
            this.view.setAnimation(fadeOutAnim);
            this.view.setVisibility(View.INVISIBLE);
        }
    }
}
