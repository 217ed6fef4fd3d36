package com.cysatro.earthcamtv.settings

import androidx.recyclerview.widget.GridLayoutManager

class WideFirstSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * GridLayoutManager rejects span sizes above its span count, so the span count must be at
     * least 4.
     */
    override fun getSpanSize(position: Int): Int {
        // The first three items take 4 spans, the rest take 3.
        return if (position < 3) 4 else 3
    }
}
