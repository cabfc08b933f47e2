package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.getTagNews
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Pages the posts of one tag for TagListActivity: each loadMore fetches the page after the posts
 * already loaded and emits it to news. A WordPress category ("type_wp_cat") is read from its site.
 */
class TagListViewModel : BaseViewModel() {
    private val repository = RepositoryImp()
    /**
     * replay = 1 gives the last page to a collector that subscribes late.
     */
    val news = MutableSharedFlow<List<NewsData>?>(replay = 1)

    var tagId = 0
    var type: String? = null
    var website: String? = null
    var onlyPaid = 0
    var hasVideo = 0
    var skipVideo = 0
    var author: String? = null
    var isLoadingMore = false
    private var offset = 0

    fun loadMore() {
        // A scroll to the end while a page is loading asks for nothing more.
        if (isLoadingMore) return
        isLoadingMore = true
        launchRequest {
            try {
                val result = if (type == "type_wp_cat") {
                    repository.getPostsByWPCategory(tagId, website, offset, "ranking_widget")
                } else {
                    repository.getTagNews(tagId, offset, type, onlyPaid, hasVideo, skipVideo, author)
                }
                val page = result.data.orEmpty()
                // offset counts posts, not pages. After pages of 20 and 15, the next request
                // starts at 35.
                offset += page.size
                news.emit(page)
            } finally {
                // Cleared even when the request throws, so a later scroll can retry.
                isLoadingMore = false
            }
        }
    }
}
