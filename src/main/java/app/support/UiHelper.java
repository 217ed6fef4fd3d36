/*
 * UI helpers reached through the static companion instance: resource lookups for drawables and
 * colors, setters that resolve a color resource against a view's own context before applying it, a
 * confirm dialog builder and a toast. No state is kept between calls, and each helper works only
 * on its arguments.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.main.CustomDialog;
import app.main.DialogCallback;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;


public final class UiHelper {
    /**
     * Single shared instance, so callers write UiHelper.companion followed by the method.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final Drawable getDrawableCompat(int drawableId, Context context) {
            Resources resources = context.getResources();
            // A null theme means theme attributes inside the drawable are not resolved.
            return ResourcesCompat.getDrawable(resources, drawableId, null);
        }

        public final int getColorCompat(Context context, int colorId) {
            // Reads through Resources.getColor without a theme, while setTintColor goes through
            // ContextCompat.getColor.
            return context.getResources().getColor(colorId);
        }

        public final boolean isTextEmpty(TextView textView) {
            return textView.getText().length() == 0;
        }

        public final void setBackgroundColorRes(View view, int colorId) {
            Context context = view.getContext();
            view.setBackgroundColor(getColorCompat(context, colorId));
        }

        public final void setTextColorRes(TextView textView, int colorId) {
            Context context = textView.getContext();
            textView.setTextColor(getColorCompat(context, colorId));
        }

        public final void setTintColor(ImageView imageView, int colorId) {
            // SRC_IN replaces the image's colors with the tint but keeps its alpha, so transparent
            // areas stay transparent.
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorId), PorterDuff.Mode.SRC_IN);
        }

        /**
         * Builds a non-cancelable yes/no dialog from layoutId. Yes dismisses it and opens
         * DetailsActivity, and no only dismisses it.
         */
        public final CustomDialog buildConfirmDialog(Activity activity, int layoutId,
                String title, String message, String positiveButtonText, String negativeButtonText,
                int requestCode) {
            final CustomDialog build = new CustomDialog.Builder()
                    .setContext(activity)
                    .setDescription(message)
                    .setTitle(title)
                    .setNoButtonText(negativeButtonText)
                    .setYesButtonText(positiveButtonText)
                    .setLayoutResId(layoutId)
                    .build();
            build.setCustomInterface(new DialogCallback() {
                @Override
                public void onYesClicked() {
                    build.dismiss();
                    Intent intent = new Intent(activity, DetailsActivity.class);
                    // A positive requestCode sends the result back to the calling activity's
                    // onActivityResult; zero or a negative code starts it without a result.
                    if (requestCode > 0) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onNoClicked() {
                    build.dismiss();
                }
            });
            // Back presses and outside taps cannot close the dialog, so one of the two buttons has
            // to be used.
            build.setCancelable(false);
            return build;
        }

        public final void showToast(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
