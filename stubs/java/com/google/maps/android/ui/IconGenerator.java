// Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), which draws on the
// Google Maps renderer (see com.google.android.gms.maps.GoogleMap, a stand-in too). Plain: each item
// becomes one marker on the map.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a content view into a marker icon. */
public class IconGenerator {
    private View contentView;

    public IconGenerator(Context context) {
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public Bitmap makeIcon() {
        if (contentView == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(unspecified, unspecified);
        int width = Math.max(contentView.getMeasuredWidth(), 1);
        int height = Math.max(contentView.getMeasuredHeight(), 1);
        contentView.layout(0, 0, width, height);
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        contentView.draw(new Canvas(icon));
        return icon;
    }
}
