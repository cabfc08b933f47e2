/*
 * Reacts to Observer updates on the search page, with kind selecting which stream an instance
 * handles: hot tags, hot articles, search results, suggested keywords, or a page status code. Each
 * branch writes straight into the page's binding, adapters and the searchResults and hotKeywords
 * lists that SearchItemClickHandler reads positions from, so those lists must stay in on-screen
 * order. A null value is ignored in every branch except results, where it still can post status 3
 * and clears searching.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.tormevia.nmg.model.HotArticle
import com.tormevia.nmg.model.HotKeyword
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.widget.ItemClickListener
import com.tormevia.nmg.widget.SearchItemHot

class SearchPageObserver(val _page: SearchPage, val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val page = _page
        when (kind) {
            0 -> {
                (data as List<HotKeyword>?)?.let { list ->
                    val tags = ArrayList<String>()
                    for (item in list) {
                        tags.add(item.name)
                    }
                    // The tag adapter is replaced on every update rather than refreshed, so the
                    // layout shows exactly the latest list.
                    page.binding.hotTagLayout.adapter = SearchTagAdapter(page, tags)
                }
            }

            1 -> {
                (data as List<HotArticle>?)?.let { list ->
                    page.binding.hotArticleContainer.removeAllViews()
                    var index = 1
                    for (item in list) {
                        val v = page.context?.let { SearchItemHot(it, null) }
                        v?.let {
                            v.binding?.let { hotBinding ->
                                (hotBinding.rankText as AppCompatTextView).text = index.toString()
                            }
                            v.binding?.let { hotBinding ->
                                (hotBinding.titleText as AppCompatTextView).text = item.title
                            }
                            v.setClickListenerWithExtras(
                                ItemClickListener(index, item, v),
                                Bundle()
                            )
                        }
                        index++
                        page.binding.hotArticleContainer.addView(v)
                    }
                }
            }

            2 -> {
                val list = data as List<MixtureData>?
                val vm = page.getViewModel2()
                // A null or empty result on the first page posts status 3, which the status branch
                // maps to showing only the retry view.
                if ((list == null || list.isEmpty()) && vm.page == 0) {
                    vm.events.setValue(3)
                }
                list?.let {
                    page.binding.progressView.visibility = View.GONE
                    // Pages hold 20 results: page 0 gives start 0 and replaces the list, while
                    // page 2 gives start 40 and appends.
                    val start = vm.page * 20
                    val searchResults = page.searchResults
                    if (start == 0) {
                        searchResults.clear()
                    }
                    searchResults.addAll(list)
                    page.resultAdapter.notifyDataSetChanged()
                }
                val keyword = page.binding.searchEdit.text.toString().trim()
                // A page view is tracked on every result update with a non-blank trimmed keyword,
                // e.g. " shoes " is sent as "/search/shoes".
                if (keyword.isNotEmpty()) {
                    TrackingManager.instance.trackPageView(
                        String.format("/search/%s", keyword),
                        "search"
                    )
                }
                // searching is cleared whatever arrived, including null.
                page.searching = false
            }

            3 -> {
                (data as List<HotKeyword>?)?.let { list ->
                    page.hotKeywords.clear()
                    page.hotKeywords.addAll(list)
                    // keywordAdapter may be null, in which case the list is still updated but
                    // nothing is redrawn.
                    page.keywordAdapter?.notifyDataSetChanged()
                }
            }

            else -> {
                (data as Int?)?.let { status ->
                    if (0 == status) {
                        page.binding.loadingView.visibility = View.VISIBLE
                        page.binding.resultContainer.visibility = View.VISIBLE
                        page.binding.errorView.visibility = View.GONE
                        page.binding.emptyView.visibility = View.GONE
                        page.binding.retryView.visibility = View.GONE
                    } else if (1 == status) {
                        page.binding.loadingView.visibility = View.GONE
                        page.binding.resultContainer.visibility = View.GONE
                        page.binding.errorView.visibility = View.VISIBLE
                        page.binding.emptyView.visibility = View.GONE
                        page.binding.retryView.visibility = View.GONE
                    } else if (2 == status) {
                        page.binding.loadingView.visibility = View.GONE
                        page.binding.resultContainer.visibility = View.GONE
                        page.binding.errorView.visibility = View.GONE
                        page.binding.emptyView.visibility = View.VISIBLE
                        page.binding.retryView.visibility = View.GONE
                    } else if (3 == status) {
                        page.binding.loadingView.visibility = View.GONE
                        page.binding.resultContainer.visibility = View.GONE
                        page.binding.errorView.visibility = View.GONE
                        page.binding.emptyView.visibility = View.GONE
                        page.binding.retryView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
