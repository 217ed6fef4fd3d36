package com.cysatro.earthcamtv.settings

import android.content.Context
import androidx.recyclerview.widget.g_2

/**
 * Smooth scroller that always reports a snap preference of -1.
 */
class NoSnapScroller(
    context: Context?
) : g_2(context) {
    /**
     * The value stays the same whatever the scroll direction or target position.
     */
    override fun z(): Int {
        return -1
    }
}
