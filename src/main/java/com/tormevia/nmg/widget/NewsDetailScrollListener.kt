/*
 * Tracks what the reader sees in the article list and drives loading from scroll events. Each
 * scroll marks on-screen content as GA-tracked and hides or shows the header by direction. It also
 * records how much of each article has been seen in milestoneProgress, which persists across
 * calls, and reports 25, 50, 75 and 100 percent milestones. When scrolling goes idle, it autoplays
 * video and refreshes detailView. It then asks detailView's listener to load more articles near
 * the end of the list, or to load details for the article in view. lastPosition and
 * detailView.nextArticleRequested keep load requests from repeating.
 */
package com.tormevia.nmg.widget

import adapter.ArticleContentAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.toTrackItemType
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.CommonUtils

class NewsDetailScrollListener(val detailView: NewsDetailView2) : RecyclerView.OnScrollListener() {
    /**
     * Holds the bottom position of the last loadMoreArticles request and starts at -1.
     */
    var lastPosition = -1
    /**
     * Keyed by newsId. The list holds one seen flag per item of that article, and the Int is the
     * highest milestone already reported.
     */
    val milestoneProgress = mutableMapOf<String, Pair<MutableList<Boolean>, Int>>()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = detailView.binding.articleList.adapter as ArticleContentAdapter
        val layoutManager = detailView.binding.articleList.layoutManager as? LinearLayoutManager
        // Track gaEvents
        val firstVisibleItemPos = layoutManager?.N0()
        val lastVisibleItemPos = layoutManager?.O0()
        if (layoutManager != null && firstVisibleItemPos != null && lastVisibleItemPos != null) {
            // These locals shadow the lastPosition property and only bound the range checked
            // below.
            val firstPosition = layoutManager.q(firstVisibleItemPos)?.let { RecyclerView.L(it) }
            val lastPosition = layoutManager.q(lastVisibleItemPos)?.let { RecyclerView.L(it) }
            if (firstPosition != null && firstPosition > -1 && lastPosition != null && lastPosition > -1) {
                var i = 0
                // Iterates a copy of adapter.d, with i as the index, and only items in
                // firstPosition..lastPosition are handled.
                adapter.d.toList().forEach {
                    // No need to track those out of screen
                    if (i in firstPosition..lastPosition) {
                        val content = it.payload as? Content
                        val properties = content?.properties
                        // Items flagged hasTrack or lacking gaEventLinks are skipped, and track is
                        // set before each link is sent.
                        if (content != null && properties != null && !properties.hasTrack
                            && properties.gaEventLinks != null
                        ) {
                            (adapter.d[i].payload as? Content)?.properties?.track = true
                            (adapter.d[i].payload as? Content)?.properties?.gaEventLinks?.forEach { link ->
                                content.toTrackItemType()?.let { type ->
                                    g4_2.i.j(link, detailView.screenName ?: "", type)
                                }
                            }
                        }
                    }
                    i++
                }
            }
        }
        // The GA pass above runs even without detailData, but header toggling and exposure
        // tracking need it.
        if (detailView.detailData == null) return

        // A dy of 0 leaves the header as it is.
        if (dy > 0) {
            detailView.binding.header.visibility = View.GONE
        } else {
            if (dy < 0) {
                detailView.binding.header.visibility = View.VISIBLE
            }
        }

        val adapter2 = detailView.articleRecycler.adapter as ArticleContentAdapter

        // Detect landed in new screen
        val layoutManager2 = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager2.N0()
        val lastVisibleItemPosition = layoutManager2.O0()
        if (dy != 0) {
            Jzvd.l0
        }

        // Group by article
        val map = mutableMapOf<String?, MutableList<NewsArticleVModel>>()
        adapter2.d.forEach {
            val list = map.getOrPut(it.newsId) { mutableListOf() }
            list.add(it)
        }
        map.entries.forEachIndexed { index, (newsId, items) ->
            newsId?.let { storyId ->
                val progress = milestoneProgress.getOrPut(storyId) { Pair(mutableListOf(), 0) }
                // When an article's item count changes, its flags reset to unseen and are
                // recounted. The stored milestone in second is kept, so lower milestones are not
                // sent again.
                if (progress.first.size != items.size) {
                    progress.first.clear()
                    progress.first.addAll(items.map { false })
                }
                // endIndex is the first item of this article with customType 1, or -1 if there is
                // none.
                val start = adapter2.d.indexOfFirst { it.newsId == store@storyId }
                val endIndex = adapter2.d.indexOfFirst { it.newsId == store@storyId && it.customType == 1 }
                // Update progress
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    if (i >= start) {
                        val positionDiff = i - start
                        if (positionDiff < progress.first.size) {
                            progress.first[positionDiff] = true
                        }
                    }
                }
                // A group always has at least one item, so the size is never 0. Example: 3 of 8
                // seen gives 37.5, which buckets to 25.
                val exposureRatio = progress.first.count { it }.toFloat() / progress.first.size
                val exposurePercent = (exposureRatio * 100).let {
                    when {
                        it >= 100 -> 100
                        it >= 75 -> 75
                        it >= 50 -> 50
                        it >= 25 -> 25
                        else -> 0
                    }
                }
                // Fires only when a higher bucket is reached. Pair is immutable, so a copy
                // replaces it, and that copy shares the same flag list.
                if (exposurePercent > 0 && exposurePercent > progress.second) {
                    // Update total progress
                    milestoneProgress[storyId] = progress.copy(second = exposurePercent)
                    // Track
                    val newsArticle = adapter2.d.find { a -> a.newsId == store@storyId } ?: return@let

                    // Index 0 is the first article, and later ones are reported as suggested
                    // articles.
                    if (index > 0) {
                        if (!detailView.nextArticleRequested) {
                            val article = adapter2.d.find { it.newsId == store@storyId }
                            // Example: start 10 and endIndex 16 need 6 seen items before the next
                            // article is requested. The flag clears once a later article is fully
                            // seen.
                            if (article != null && endIndex - start <= progress.first.count { it }) {
                                detailView.nextArticleRequested = true
                                detailView._listener?.loadAnotherArticle(article.newsId)
                            }
                        } else {
                            if (progress.first.count { it } == progress.first.size) {
                                detailView.nextArticleRequested = false
                            }
                        }
                        val tracker = g4_2.i
                        val bundle = Bundle()
                        bundle.putString("article_id", newsArticle.newsId)
                        bundle.putString("title", "${newsArticle.title}")
                        bundle.putString("index", index.toString())
                        tracker.p(bundle, "suggested_article_$exposurePercent", detailView.screenName)
                    }

                    // The last argument is the article's position among the keys in the order they
                    // were first tracked.
                    t_2.J(
                        g4_2.i,
                        exposurePercent,
                        storyId,
                        newsArticle.title ?: "",
                        newsArticle.pageViewURL,
                        milestoneProgress.keys.indexOf(storyId)
                    )
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // All the work below waits until scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            CommonUtils.autoPlayVisibleVideo(recyclerView, layoutManager.N0(), layoutManager.O0())
            detailView.updateVisibility()

            val adapter = detailView.getAdapter() ?: return
            if (adapter.c() == 0) return
            val currentPosition = (recyclerView.layoutManager as LinearLayoutManager).O0()

            val firstVisibleItemPos = (recyclerView.layoutManager as LinearLayoutManager).Q0(
                (recyclerView.layoutManager as LinearLayoutManager).v() - 1, -1, true, false
            )?.let { RecyclerView.LayoutManager.I(it) } ?: -1
            // Example: if the adapter's c() is 20, a position of 15 or more takes the load-more
            // branch.
            val lastVisibleItemPos = (recyclerView.getAdapter()?.c() ?: -1) - 5
            if (firstVisibleItemPos >= lastVisibleItemPos) {
                // Near the end of the list: load more articles
                val firstArticle = ArticleVisibility.findFirstVisibleArticle(adapter, recyclerView)
                // Skips a repeat request while the bottom position hasn't changed since the last
                // one.
                if (firstArticle != null && currentPosition != lastPosition) {
                    val isFetchingMoreArticles = detailView.viewModel.detailViewModel.isFetchingMoreArticles.d()
                    // Only an explicit false proceeds, so null skips the request just like true.
                    if (isFetchingMoreArticles == false) {
                        val adapter = recyclerView.getAdapter()
                        if (adapter is ArticleContentAdapter) {
                            lastPosition = currentPosition
                            detailView._listener?.loadMoreArticles(firstArticle.newsId)
                        }
                    }
                }
            } else {
                // Otherwise it loads the in-view article's details and masthead, and
                // updateVisibility runs both now and in the callback.
                val newsArticle = ArticleVisibility.findFirstVisibleArticle(adapter, recyclerView)
                if (newsArticle != null) {
                    detailView._listener?.loadNewsDetails(newsArticle.newsId) { detailView.updateVisibility() }
                    detailView._listener?.updateMasthead(newsArticle.newsId)
                    detailView.updateVisibility()
                }
            }
            // Runs on every idle event that gets past the two early returns, whichever branch was
            // taken.
            detailView.updateProgress()
            detailView.updateFooter()
        }
    }
}
