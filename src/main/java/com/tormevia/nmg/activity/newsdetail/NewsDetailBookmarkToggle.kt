/*
 * Changes the bookmark state of the article on a pager page through the bookmark API.
 * toggleBookmark prefers the article shown inside the page view over the list entry, and chooses
 * adding or deleting by whether its id is already in bookmarkedIds. On a successful response it
 * updates that set, the toolbar icon, EventBus listeners and tracking. It is a suspend function
 * and is called from the toolbar button set up in showPage.
 */
package com.tormevia.nmg.activity.newsdetail

import android.view.View
import androidx.core.content.ContextCompat
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.buildNewsPath
import com.tormevia.nmg.utils.LotameHelper
import hk.gotrip.mobileapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Hides the "bookmarked" hint shown after a successful add.
 */
private fun NewsDetailActivity.hideLoadingLayout() {
    binding.gentlePortal.visibility = View.GONE
}

internal suspend fun NewsDetailActivity.toggleBookmark(position: Int) {
    var detail = newsDetails[position]
    val currentView = getNewsDetailView(position)
    // The page view may be showing a different article than the list entry, and that article is
    // the one toggled.
    currentView?.currentArticle?.let { detail = it }

    // An id already in the set is deleted; any other id is added.
    if (detail.id !in bookmarkedIds) {
        val result = apiService.postBookMark(
            NmgApplication.getInstance().appPreferences().accessToken!!,
            NetworkConfig.appVersion,
            detail.id.toString(),
            "post"
        )
        // Only a true status changes state; a failed request leaves the set and the icon
        // unchanged.
        if (result.status) {
            bookmarkedIds.add(detail.id!!)
            binding.bumpupBar.bookmarkIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            binding.bumpupBar.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            binding.gentlePortal.visibility = View.VISIBLE
            // hide the bookmark hint after 2 seconds
            binding.gentlePortal.postDelayed(Runnable { hideLoadingLayout() }, 2000)
            EventBus.getDefault().post(detail.id?.let { NmgMessageEvent.AddCollect(it, "post") })

            detail.let {
                it.id?.let { postId ->
                    it.title?.let { title ->
                        TrackingManager.instance.trackBookmarkAdd(buildNewsPath(it), getScreenPath())
                        LotameHelper.instance.trackBookmarks(it.author?.website?: "",
                                ArrayList(it.category?.map { category -> category.name } ?: emptyList()))
                    }
                }
            }
        }
    } else {
        val result = apiService.delBookMark(
            NmgApplication.getInstance().appPreferences().accessToken!!,
            NetworkConfig.appVersion,
            detail.id.toString(),
            "post"
        )
        if (result.status) {
            bookmarkedIds.remove(detail.id)
            binding.bumpupBar.bookmarkIcon.setImageResource(R.drawable.bookmark)
            binding.bumpupBar.bookmarkIcon.clearColorFilter()
            EventBus.getDefault().post(detail.id?.let { NmgMessageEvent.RemoveCollect(it, "post") })

            detail.let {
                it.id?.let { postId ->
                    it.title?.let { title ->
                    TrackingManager.instance.trackBookmarkRemove(buildNewsPath(it), getScreenPath())
                    }
                }
            }
        }
    }
    // Posted after every attempt, failed ones included, so the collection page reloads.
    EventBus.getDefault().post(NmgMessageEvent.RefreshCollectPage())
}
