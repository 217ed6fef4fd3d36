package com.cysatro.earthcamtv.settings

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that always reports a snap preference of -1.
 */
class NoSnapScroller(
    context: Context?
) : LinearSmoothScroller(context) {
    /**
     * The value stays the same whatever the scroll direction or target position.
     */
    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
