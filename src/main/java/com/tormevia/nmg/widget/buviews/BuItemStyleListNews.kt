/*
 * Abstract frame layout for list-style news items, which subclasses fill either from a news item
 * with optional ad-size and targeting values or from a mixture entry.
 */
package com.tormevia.nmg.widget.buviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.NewsData

abstract class BuItemStyleListNews(mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    companion object {
        val defaultOGStyle = (16F / 9F) to 3

        /**
         * Each pair is a width-to-height ratio and an integer: 40/21 is about 1.905, 2/3 about
         * 0.667, and the 16:9 default, about 1.778, is the last entry.
         */
        val aspectRatios = arrayListOf(
            (40F / 21F) to 3,
            1F to 6,
            (3F / 2F) to 3,
            (2F / 3F) to 3,
            (4F / 5F) to 6,
            defaultOGStyle
        )
    }

    abstract fun bindNews(newsData: NewsData, index: Int, adSizeName: String? = "", customTargeting: String? = null, isUsingCustomAdSize:Boolean = false)
    abstract fun bindMixture(mixtureData: MixtureData, adSizeName: String? = "")
}
