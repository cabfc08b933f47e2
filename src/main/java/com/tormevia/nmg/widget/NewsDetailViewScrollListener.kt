// Kept out of the build until NewsDetailView holds the fuller reader these lines read.
package com.tormevia.nmg.widget

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.tormevia.nmg.adapter.ArticleContentAdapter
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.toTrackItemType
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.DateUtils
import java.io.Serializable

/**
 * The news detail reader's read-depth tracking and floating video (moved out of the shared ScrollListener, where it was type 3).
 */
class NewsDetailViewScrollListener(val host: NewsDetailView) : RecyclerView.OnScrollListener() {
    /**
     * Read-depth progress per article, keyed by newsId in first-seen order: a flag per row of that
     * article (true once the row has been on screen) and the highest depth level already reported
     * for it. It is typed Serializable, so each use casts it back to the map created in init.
     */
    var state: Serializable

    /**
     * Starts empty; an entry is added on the first scroll that finds rows for a newsId, and
     * entries are never removed.
     */
    init {
        state = LinkedHashMap<String, Pair<MutableList<Boolean>, Int>>()
    }

    /**
     * Runs its checks only when scrolling comes to rest with at least one row, so the floating
     * button, autoplay and one-time event react to where the list settled rather than to every
     * frame.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (3) {
            3 -> {
                val detailView = host as NewsDetailView
                detailView.scrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && recyclerView.adapter != null
                    && recyclerView.adapter!!.itemCount != 0
                ) {
                    // The visible position range handed to autoplay is read after this call, from
                    // the settled layout.
                    detailView.checkClickFloatingButton()
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    CommonUtils.autoPlayVisibleVideo(
                        recyclerView,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                    // The rest needs an ArticleContentAdapter; with any other adapter only the
                    // scroll state, floating-button check and autoplay above take effect.
                    val newsAdapter = recyclerView.adapter as? ArticleContentAdapter
                    if (newsAdapter != null) {
                        val article = detailView.article
                        // First row of d with customType 11 that belongs to the current article,
                        // or -1 when there is no current article or no such row; every check below
                        // depends on finding it.
                        val tickPosition = if (article != null) {
                            newsAdapter.d.indexOfFirst {
                                it.customType == 11 && it.newsId == article.id.toString()
                            }
                        } else {
                            -1
                        }

                        val currentPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                        // A negative last-visible position means no row is laid out, so nothing is
                        // decided on it.
                        if (tickPosition != -1 && currentPosition >= 0) {
                            // The button follows the last visible row: for example with the
                            // customType 11 row at 12, a last visible row of 12 or more shows it
                            // and clicks ivCloseFloat, while 11 or less hides it.
                            if (currentPosition >= tickPosition) {
                                detailView.showFloatingButton(true)
                                detailView.binding.ivCloseFloat.performClick()
                            } else {
                                detailView.showFloatingButton(false)
                            }

                            // isTimeShow makes this block send once; it is set before the bundle
                            // is built, so a later idle state never sends again.
                            if (!detailView.isTimeShow) {
                                // If the article has no customType 1 row this is -1, and any
                                // non-negative last position passes the check below.
                                val articleStart = newsAdapter.d.indexOfFirst {
                                    it.newsId == detailView.article?.id?.toString() && it.customType == 1
                                }
                                if (currentPosition >= articleStart) {
                                    detailView.isTimeShow = true
                                    val current = detailView.article
                                    if (current != null) {
                                        // Keys are put only when their values exist: up to three
                                        // tags as tag_1 to tag_3, the month and year only when
                                        // toMonthYear gives non-null, and the first wp category;
                                        // the last three keys are always present.
                                        val bundle = Bundle().apply {
                                            current.tags?.take(3)?.forEachIndexed { index, element ->
                                                putString("tag_${index + 1}", element.name)
                                            }
                                            current.published_time?.let {
                                                val timeStr = DateUtils.toMonthYear(it)
                                                if (timeStr != null) {
                                                    putString("publish_year_month", timeStr)
                                                }
                                            }

                                            current.wp_cats?.firstOrNull()?.let {
                                                putString("wp_category", it.name)
                                            }

                                            putString("lazy_scroll", "1")
                                            putString("no_of_ad_display", current.numberOfAds.toString())
                                            putString("nature", "native")
                                        }

                                        // The bundle and the article's news path go to w, and the
                                        // same article's id, author website, title, post id and
                                        // publish time go to I, with empty strings for missing
                                        // values.
                                        g4_2.i.w(bundle, CommonUtils.buildNewsPath(current), "article")
                                        t_2.I(
                                            g4_2.i,
                                            current.id.toString(),
                                            current.author?.website ?: "",
                                            current.title ?: "",
                                            current.post_id?.toString() ?: "",
                                            current.published_time
                                        )
                                    }
                                }
                            }
                            // Resumes the article's video only with the list scrolled back to its
                            // very top (offset 0 or less) and shouldResumeVideo set, making the
                            // player and its close button visible again.
                            if (detailView.hasAOLVideo && recyclerView.computeVerticalScrollOffset() <= 0 && detailView.shouldResumeVideo) {
                                detailView.setVideoPlayerClosed(false)
                                detailView.binding.mDetailVideo.visibility = View.VISIBLE
                                detailView.binding.ivCloseFloat.visibility = View.VISIBLE
                                val video = detailView.binding.mDetailVideo as MyJzvdStdNoTitleNoClarity
                                // Which call restarts playback depends on the player's a value: 4
                                // leads to e.start(), anything else to F().
                                if (video.a == 4) {
                                    video.e.start()
                                } else {
                                    video.F()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every scroll step: first the one-time GA event links of visible content, then read
     * depth, which is counted only while originalArticle is set.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (3) {
            3 -> {
                val detailView = host as NewsDetailView
                // Positions here come from mRcyNewsDetail, not from the recyclerView this listener
                // is called with; if they are different lists the two can disagree.
                val newsDetailRecycler = detailView.binding.mRcyNewsDetail as RecyclerView
                val newsAdapter = newsDetailRecycler.adapter as ArticleContentAdapter

                val newsDetailLayoutManager = newsDetailRecycler.layoutManager as? LinearLayoutManager
                val firstVisibleItem = newsDetailLayoutManager?.findFirstVisibleItemPosition()
                val lastVisibleItem = newsDetailLayoutManager?.findLastVisibleItemPosition()

                if (newsDetailLayoutManager != null && firstVisibleItem != null && lastVisibleItem != null) {
                    val firstViewPosition = newsDetailLayoutManager.findViewByPosition(firstVisibleItem)
                        ?.let { RecyclerView.L(it) }
                    val lastViewPosition = newsDetailLayoutManager.findViewByPosition(lastVisibleItem)
                        ?.let { RecyclerView.L(it) }

                    // Both edge positions, found through L on the first and last visible views,
                    // must be non-negative, so nothing is tracked when either view is not laid
                    // out.
                    if (firstViewPosition != null && firstViewPosition > -1 &&
                        lastViewPosition != null && lastViewPosition > -1
                    ) {
                        // Track GA event links of content items that came into view for the first time
                        ArrayList(newsAdapter.d).mapIndexed { index, newsArticleVModel ->
                            if (index <= lastViewPosition && firstViewPosition <= index) {
                                // Only rows whose payload is Content with gaEventLinks and no
                                // track flag yet are sent.
                                val content = newsArticleVModel.payload as? Content
                                if (content != null) {
                                    val properties = content.properties
                                    // The track flag is set before any link is sent, so each
                                    // content sends its links once however often it scrolls into
                                    // view; a link is skipped when the content has no track item
                                    // type.
                                    if (properties != null && !properties.hasTrack && properties.gaEventLinks != null) {
                                        (newsAdapter.d[index].payload as? Content)?.properties?.setTrack(true)
                                        (newsAdapter.d[index].payload as? Content)?.properties?.gaEventLinks?.forEach { link ->
                                            val itemType = content.toTrackItemType()
                                            if (itemType != null) {
                                                g4_2.i.j(link, detailView.pageName ?: "", itemType)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Read depth uses the rows of articleRecyclerView but the visible range of the
                // list this listener is attached to.
                if (detailView.originalArticle != null) {
                    val articleAdapter = detailView.articleRecyclerView.adapter as ArticleContentAdapter
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    if (dy != 0) {
                        val currentJzvd = Jzvd.l0
                    }
                    // Rows are grouped by newsId, and rows with a null newsId are ignored.
                    val grouped = articleAdapter.d.groupBy { it.newsId }
                    for (entry in grouped.entries) {
                        val key = entry.key
                        if (key != null) {
                            @Suppress("UNCHECKED_CAST")
                            val progress = state as LinkedHashMap<String, Pair<MutableList<Boolean>, Int>>
                            val pair = progress.getOrPut(key) { Pair(ArrayList(), 0) }
                            // When an article's row count changes, as when rows are filled or
                            // added, all its flags restart at false while its reported level is
                            // kept, so levels already sent are not sent again.
                            if (pair.first.size != entry.value.size) {
                                pair.first.clear()
                                pair.first.addAll(entry.value.map { false })
                            }
                            // Flags are set by offset from the article's first row: with the
                            // article starting at row 5 and rows 7 to 9 visible, flags 2, 3 and 4
                            // become true; positions before the start or past its row count are
                            // skipped.
                            val startIndex = articleAdapter.d.indexOfFirst { it.newsId == key }
                            for (position in firstPosition..lastPosition) {
                                if (position >= startIndex) {
                                    val offset = position - startIndex
                                    if (offset < pair.first.size) {
                                        pair.first[offset] = true
                                    }
                                }
                            }
                            val readCount = pair.first.count { it }
                            val percent = readCount.toFloat() / pair.first.size * 100
                            // Report read depth in 25% steps
                            val level = if (percent >= 100f) {
                                100
                            } else if (percent >= 75f) {
                                75
                            } else if (percent >= 50f) {
                                50
                            } else if (percent >= 25f) {
                                25
                            } else {
                                0
                            }
                            // A level is sent only when it is above the stored one, so each
                            // article reports each step at most once and never a lower one; copy
                            // keeps the same flag list.
                            if (level > 0 && level > pair.second) {
                                progress[key] = pair.copy(second = level)
                                val articleIndex = progress.keys.indexOf(key)
                                // The first newsId met in the map is matched with originalArticle
                                // and every later one with article, so an index of 2 or more still
                                // gets the current article's title and path.
                                val detail = if (articleIndex == 0) detailView.originalArticle else detailView.article
                                if (detail != null) {
                                    t_2.J(
                                        g4_2.i,
                                        level,
                                        key,
                                        detail.title ?: "",
                                        CommonUtils.buildNewsPath(detail),
                                        articleIndex
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
