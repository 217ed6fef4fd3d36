/*
 * Runs a click action only when the same view is clicked twice within a delay. The first click
 * stores the view in a static weak reference shared by every instance and posts a delayed clear on
 * that view. A repeat click while the reference still holds the view clears it and runs the
 * action.
 */
package app.main;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {

    public static final Companion Companion = new Companion();
    public final Function1<View, Unit> action;
    public final long delayMillis;
    /**
     * Static, so a first click on any view replaces the pending click of any other view. Weak, so
     * a recorded view can still be garbage collected.
     */
    public static WeakReference<View> lastClickedView;

    public DebouncedClickListener(Function1<? super View, Unit> action, long delayMillis) {
        super();

        this.action = (Function1<View, Unit>) action;
        this.delayMillis = delayMillis;

    }

    public static WeakReference<View> getLastClickedView() {
        return lastClickedView;
    }

    /**
     * Clears the referent but keeps the WeakReference, so isLastClickedView then sees null.
     */
    public static void clearLastClickedView() {

        WeakReference<View> last = lastClickedView;
        if (last != null) {
            last.clear();
        }

    }

    // The action runs only when the same view is clicked again before the delay clears the first click
    @Override
    public void onClick(View view) {
        if (view == null) return;

        if (Companion.isLastClickedView(view)) {

            WeakReference<View> last = lastClickedView;
            if (last != null) {
                last.clear();
            }

            action.invoke(view);

        } else {

            lastClickedView = new WeakReference<View>(view);
            // Example: with delayMillis 500, a second click 300 ms later runs the action, and one
            // at 600 ms counts as a new first click.
            view.postDelayed(DebouncedClickListener::clearLastClickedView, delayMillis);
        }


    }

    public static final class Companion {

        public Companion() {
        }

        public final boolean isLastClickedView(View view) {
            WeakReference<View> reference = DebouncedClickListener.getLastClickedView();
            View last = reference != null ? reference.get() : null;
            // A cleared or absent reference gives null, which cannot match because onClick returns
            // early on a null view.
            return Objects.equals(last, view);
        }
    }
}
