/*
 * Handles taps on a bookmark row in CollectFragment, with the private mode field choosing the
 * behaviour. Mode 0 asks the server to delete the bookmark inside the view model's launchRequest.
 * Only when the result has a true status does it drop the row from page.items, notify the adapter
 * and post a RemoveCollect event. Any other mode logs the tap and opens a detail screen for the
 * item.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.openVideoDetail
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.TrackingManager
import org.greenrobot.eventbus.EventBus

/**
 * Argument order alone selects the mode: (page, item, position) gives 0 and (position, page, item)
 * gives 1.
 */
class BookmarkClickListener private constructor(val page: CollectFragment, val item: MixtureData, val position: Int, val mode: Int) : View.OnClickListener {
    // Mode 0: runs the collect action on the view model
    constructor(page: CollectFragment, item: MixtureData, position: Int) : this(page, item, position, 0)

    // Mode 1: logs the click and opens the bookmarked item
    constructor(position: Int, page: CollectFragment, item: MixtureData) : this(page, item, position, 1)

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                // Removes the bookmark on the server, and the row once the server confirms it.
                page.getViewModel2().launchRequest {
                    // A null item_type counts as "post", and this same value goes to both the
                    // delete request and the RemoveCollect event.
                    val type = item.item_type ?: "post"
                    val result = page.netClient.delBookMark(
                        NmgApplication.getInstance().appPreferences().accessToken ?: "",
                        NetworkConfig.appVersion,
                        item.id.toString(),
                        type
                    )
                    if (result.status) {
                        // The index is read before removal because notifyItemRemoved needs the old
                        // position; if the item is already gone, indexOf returns -1 and the
                        // adapter is not told.
                        val index = page.items.indexOf(item)
                        page.items.remove(item)
                        if (index >= 0) page.binding.recyclerView.adapter?.notifyItemRemoved(index)
                        EventBus.getDefault().post(NmgMessageEvent.RemoveCollect(item.id, type))
                    }
                }
            }
            else -> {
                // A negative position skips tracking; the logged index is one-based, so position 0
                // is sent as "1".
                if (position > -1) {
                    TrackingManager.instance.sendPageEvent("bookmark_item_click", Bundle().apply {
                        putString("index", "${position + 1}")
                    }, page)
                }
                if (item.type == "fbphoto") {
                    NewsDetailActivity.openNewsDetail(page.context!!, item.id.toString())
                } else {
                    val itemType = item.item_type
                    if (itemType != null && item.articleType() == ArticleType.FacebookSalesFeed) {
                        LotameHelper.instance.trackPostEngagement(itemType, item.post_id.toString(), item.title, item.tagsTrackerValue())
                    }
                    // "fbvideo" and "video" open the video screen with a one-item list; "post",
                    // any other type and null all end on the news detail screen.
                    when (item.item_type) {
                        "fbvideo", "video" -> {
                            openVideoDetail(page.context!!, item.id, item.title, listOf(item.getVideoData()), false)
                            return
                        }
                        "post" -> {
                            NewsDetailActivity.openNewsDetail(page.context!!, item.id.toString())
                            return
                        }
                    }
                    NewsDetailActivity.openNewsDetail(page.context!!, item.id.toString())
                }
            }
        }
    }
}
