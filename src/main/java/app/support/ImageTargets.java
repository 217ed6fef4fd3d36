/*
 * Factories of Glide CustomTargets for the details screen. Each target holds the row adapter and
 * either the overview row or the background controller. When Glide delivers the image, the target
 * sets it and then notifies the whole adapter, so the presenters rebind. Clearing does nothing, so
 * the row or background keeps the image it was last given.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.leanback.app.DetailsSupportFragmentBackgroundController;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRow;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide targets of the details screen: the overview row's image and the screen's background.
 * Each redraws the rows once its image has arrived.
 */
public final class ImageTargets {

    public static CustomTarget<Drawable> detailsRowTarget(final DetailsOverviewRow row, final ArrayObjectAdapter rowsAdapter) {
        return new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                row.setImageDrawable(resource);
                // The range covers every row, not only the overview row. With an empty adapter,
                // the range is zero-length.
                rowsAdapter.notifyArrayItemRangeChanged(0, rowsAdapter.size());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
    }

    public static CustomTarget<Bitmap> backgroundTarget(final ArrayObjectAdapter rowsAdapter,
            final DetailsSupportFragmentBackgroundController backgroundController) {
        return new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap becomes the cover image, and the rows are then rebound the same way
                // as in detailsRowTarget.
                backgroundController.setCoverBitmap(resource);
                rowsAdapter.notifyArrayItemRangeChanged(0, rowsAdapter.size());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
    }
}
