package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.g4_2
import com.facebook.appevents.internal.e_2
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.viewmodel.CollectViewModel
import d7.ArrayHelper

/**
 * The secondary constructor's argument order selects the mode, since both take the same three
 * types.
 */
class BookmarkClickListener private constructor(val page: CollectFragment, val item: MixtureData, val position: Int, val mode: Int) : View.OnClickListener {
    // Mode 0: runs the collect action on the view model
    constructor(page: CollectFragment, item: MixtureData, position: Int) : this(page, item, position, 0)

    // Mode 1: logs the click and opens the bookmarked item
    constructor(position: Int, page: CollectFragment, item: MixtureData) : this(page, item, position, 1)

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                (page.viewModel2 as CollectViewModel).runAction(`CollectPage$createAdapter$1$7$1`(page, item, position, null))
            }
            else -> {
                // A negative position skips logging; the logged index is one-based, so position 0
                // logs "1".
                if (position > -1) {
                    g4_2.instance.q("bookmark_item_click", Bundle().apply {
                        putString("index", "${position + 1}")
                    }, page)
                }
                // Facebook photos open the same way as posts, before any item_type check.
                if (item.type == "fbphoto") {
                    e_2.y(page.context!!, item.id, 0, "")
                } else {
                    val itemType = item.item_type
                    // Only Facebook sales feed items with a non-null item_type are tracked.
                    if (itemType != null && item.articleType() == ArticleType.FacebookSalesFeed) {
                        page.eventTracker.trackItemClick(itemType, item.post_id.toString(), item.title, item.tagsTrackerValue())
                    }
                    // Video types open the video detail screen; every other type, including
                    // unknown or null, falls through to the same opener as posts.
                    when (item.item_type) {
                        "fbvideo", "video" -> {
                            ActivityNavigator.startVideoDetail(page.context!!, item.id, item.title, ArrayHelper.listOf(item.videoData), false)
                            // Returning here keeps the fallback opener below from also running.
                            return
                        }
                        "post" -> {
                            e_2.y(page.context!!, item.id, 0, "")
                            return
                        }
                    }
                    e_2.y(page.context!!, item.id, 0, "")
                }
            }
        }
    }
}
