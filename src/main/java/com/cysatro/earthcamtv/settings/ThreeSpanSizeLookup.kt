/*
 * Makes each GridLayoutManager item span 3 columns, whatever its position.
 */
package com.cysatro.earthcamtv.settings

import androidx.recyclerview.widget.GridLayoutManager

class ThreeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 3
    }
}
