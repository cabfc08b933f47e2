/*
 * Builds a news list row on a FrameLayout: the init block inflates item_news and gives its
 * ShadowLayout container a white background with clicking turned off. Two companion extension
 * functions handle the row's actions. onShareClick hands ShareHelper the item's URL, ids, title,
 * built share text and a category path, then reports the item's website and category names to
 * LotameHelper. onCategoryClick posts a HomePageInteracted event on the default EventBus, then
 * opens TagListActivity for the item's first category.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lihang.ShadowLayout
import com.tormevia.nmg.R
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.titleForSharing
import com.tormevia.nmg.utils.LotameHelper

import lib.core.app.view.LayoutHelper
import lib.core.app.share.ShareHelper
import lib.core.app.share.ShareTextBuilder

import org.greenrobot.eventbus.EventBus

/**
 * mContext is kept as a field so getMContext can hand the constructing context to callers that
 * launch activities, such as TagClickListener.
 */
class ItemNews(private val mContext: Context, attrs: AttributeSet?) : FrameLayout(
    mContext, null
) {
    init {
        // Inflation has to run before the findViewById calls below, which would otherwise find no
        // normal_view.
        LayoutHelper.inflate(this, hk.gotrip.mobileapp.R.layout.item_news)
        findViewById<ShadowLayout>(R.id.normal_view).isClickable = false
        findViewById<ShadowLayout>(R.id.normal_view).setLayoutBackground(Color.WHITE)
    }

    fun getMContext(): Context {
        return mContext
    }

    companion object {
        @JvmStatic
        fun ItemNews.onShareClick(itemData: NewsData, categoryName: String, view: View?) {
             // Nothing is shared or tracked when context is null; categoryName is turned into a
             // slash path, so "sports" is passed as "/sports".
             context?.let { c-> 
                ShareHelper.instance.share(
                    c,
                    itemData.universal_url,
                    itemData.id.toString(),
                    itemData.post_id.toString(),
                    itemData.title,
                    ShareTextBuilder.build(itemData),
                    itemData.titleForSharing(),
                    "/%s".format(categoryName)
                )
                // Tracking runs after the share request and sends every category name in list
                // order; an empty category list sends an empty list.
                LotameHelper.instance.trackShareCategories(
                    itemData.website,
                    itemData.category
                        .map { it.name }
                )
            }
        }

        @JvmStatic
        fun ItemNews.onCategoryClick(itemData: NewsData, view: View?) {
            // An item without categories posts no event and opens nothing.
            if (itemData.category.isEmpty()) return
            EventBus.getDefault().post(
                NmgMessageEvent.HomePageInteracted()
            )
            // Items without categories have already returned above, so first() is safe. The title
            // comes from the on-screen label, not from the category data.
            TagListActivity.start(
                getMContext(), itemData.category.first().id,
                findViewById<TextView>(R.id.tv_news_cat).text.toString(),
                "category"
            )
        }
    }
}
