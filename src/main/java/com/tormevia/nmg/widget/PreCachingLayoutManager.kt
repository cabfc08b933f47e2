package com.tormevia.nmg.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class PreCachingLayoutManager : LinearLayoutManager {

    private val maxCacheSize = 5000

    var extraLayoutSpace = -1

    constructor(context: Context) : super(context)

    constructor() : super(null, VERTICAL, false)

    /**
     * Extra pixels laid out beyond the visible area, so nearby items are ready before they scroll
     * in. A zero or negative extraLayoutSpace falls back to 5000.
     */
    protected override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return if (extraLayoutSpace <= 0) {
            maxCacheSize
        } else {
            extraLayoutSpace
        }
    }
}
