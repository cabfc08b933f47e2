/*
 * Handles item taps on the search page: kind 0 handles search results and any other kind handles
 * suggested hot keywords. Both paths look the tapped item up in the page's own list to send a
 * 1-based index to TrackingManager, then either open a detail screen or fill the search box with
 * the keyword and call doSearch.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.openVideoDetail
import com.tormevia.nmg.model.HotKeyword
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.utils.TrackingManager
import functions.ItemClickListener

class SearchItemClickHandler(
    val _page: SearchPage,
    val kind: Int
) : ItemClickListener {
    override operator fun invoke(view: Any?, data: Any?) {
        if (0 == kind) {
            val item = data as MixtureData
            // Items of type "ad" are ignored entirely, with no tracking event and no navigation.
            if (item.type != "ad") {
                val page = _page
                val searchResults = page.searchResults
                // indexOf uses equals, so a duplicate reports its first position; an item missing
                // from the list gives -1, which skips tracking but still navigates.
                val pos = searchResults.indexOf(item)
                if (pos > -1) {
                    TrackingManager.instance.sendPageEvent("search_result_item_click", Bundle().apply {
                        // The index is 1-based, e.g. the third result (pos 2) is sent as "3".
                        putString("index", (pos + 1).toString())
                        putString("search_term", page.searchTerm)
                    }, page)
                }
                // Videos open the video screen with a one-item list; every other non-ad type opens
                // the news detail screen by id.
                if ("video" == item.type) {
                    openVideoDetail(
                        _page.requireContext(),
                        item.id,
                        item.title,
                        listOf(item.getVideoData()),
                        false
                    )
                } else {
                    val page2 = item.category
                    val name =
                        if (page2 == null || page2.isEmpty()) "" else page2.first().name
                    NewsDetailActivity.openNewsDetail(_page.requireContext(), item.id.toString())
                }
            }
        } else {
            val item = data as HotKeyword
            val page = _page
            val pos = page.hotKeywords.indexOf(item)
            if (pos > -1) {
                TrackingManager.instance.sendPageEvent("suggested_search_item_click", Bundle().apply {
                    putString("index", (pos + 1).toString())
                }, page)
            }
            val binding = page.binding
            binding.searchEdit.setText(item.name)
            val searchEdit = binding.searchEdit
            // The caret is moved to the end of the inserted keyword before doSearch is called.
            searchEdit.setSelection(binding.searchEdit.text.toString().length)
            page.doSearch()
        }
        return Unit
    }
}
