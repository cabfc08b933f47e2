/*
 * Backs an article detail screen. It fetches an article's detail, the recommended list and the
 * next article, and it sends comments, reactions, shares and bookmark changes through
 * RepositoryImp, posting each result to its own MutableLiveData. loadDetail stores each fetched
 * detail in detailCache by post id. reportArticleView reads both that cache and
 * recommendedLiveData, so it only sends tracking once startLoad and loadDetail for that id have
 * filled them. The companion helpers act on an instance passed in rather than on their own state.
 */
package com.tormevia.nmg.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.model.airec.AIRecRecommendedItem
import com.tormevia.nmg.model.defaultWidgetsString
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.getBookMarkList
import com.tormevia.nmg.net.getNextArticle
import com.tormevia.nmg.net.RetrofitClient
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.buildNewsPath
import com.tormevia.nmg.utils.launchInGlobalScope
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableSharedFlow

class NewsDetailFragmentViewModel : BaseViewModel() {
    private val repository = RepositoryImp()
    private val dispatchers: AdConfigProvider = DispatcherProviderImpl()

    override val dispatcherProvider: AdConfigProvider
        get() = dispatchers

    val self = this
    val viewModel = this

    val detailLiveData: MutableLiveData<NewsDetail> = MutableLiveData()
    val bookmarkedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val shareLiveData: MutableLiveData<StatusResult?> = MutableLiveData()
    val commentLiveData: MutableLiveData<Int?> = MutableLiveData()
    val recommendedLiveData: MutableLiveData<List<AIRecRecommendedItem>> = MutableLiveData()
    val reactionLiveData: MutableLiveData<StatusResult?> = MutableLiveData()
    val nextArticleLiveData: MutableLiveData<NewsDetail?> = MutableLiveData()
    private val pendingDetails = mutableMapOf<String, NewsDetail>()
    val errorLiveData: MutableLiveData<String?> = MutableLiveData()

    // cache of loaded article details, keyed by post id
    val detailCache = mutableMapOf<String, NewsDetail>()

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val counter = AtomicInteger(1)
    val messageLiveData: MutableLiveData<String?> = MutableLiveData()

    private val _events = MutableSharedFlow<NewsDetail>()
    val events = _events

    /**
     * Scroll depth is the 1-based position of the id in the recommended list, so the third item
     * gives 3; an id missing from the list gets indexOfFirst's -1, plus 1, so depth 0, and
     * reporting still goes on if the detail is cached.
     */
    fun reportArticleView(article2: String) {
        // nothing is reported until the recommended list has been loaded
        val scrollDepth =
            recommendedLiveData.value?.indexOfFirst { it.newsappPostId == article2 }
                ?.plus(1) ?: return
        // With no cached detail for this id, nothing below runs.
        val article= detailCache[article2]

        article?.let { article ->
            val slotIndex = scrollDepth
            val baseParams = Bundle().apply {
                // Takes at most the first three tags as tag_1 to tag_3; an article with two tags
                // gets only tag_1 and tag_2.
                article.tags?.take(3)?.forEachIndexed { index, tag -> putString("tag_${index + 1}", tag.name) }
                article.published_time?.let { date ->
                    with(DateUtils) { date.toMonthYear() }?.let { putString("publish_year_month", it) }
                }
                article.wp_cats?.firstOrNull()?.let { putString("wp_category", it.name) }
                putString("lazy_scroll", slotIndex.toString())
                putString("no_of_ad_display", article.getNumberOfAds().toString())
                putString("nature", "native")
            }

            TrackingManager.instance.trackPageView(buildNewsPath(article), "article", baseParams)

            TrackingManager.instance.trackArticleDetail(article.id.toString(), article.author?.website ?: "", article.title ?: "", article.post_id?.toString() ?: "", article.published_time)

            // Depth 0 (id not in the list) and depth 1 (first item) both skip read-progress
            // tracking.
            if (scrollDepth > 1) {
                // an article reached further down the list is logged with its place, not yet read
                TrackingManager.instance.trackArticleReadProgress(0, article.id.toString(), article.title.toString(), buildNewsPath(article), scrollDepth)
            }
        }
    }

    fun loadDetail(item: AIRecRecommendedItem) = execute {
        // Items without a post id are dropped with no request and no LiveData change.
        val postId = item.newsappPostId ?: return@execute
        val detail = repository.getDetail(postId, defaultWidgetsString()).getNewsDetailData()
        // The cache is filled before posting, so an observer that calls reportArticleView on this
        // update finds the detail.
        detailCache[postId] = detail
        detailLiveData.value = detail
    }

    fun loadNextArticle(articleId: String,currentCategoryId: Int?) = execute {
        // A null category is sent as 0.
        nextArticleLiveData.value = repository.getNextArticle(articleId, RetrofitClient.deviceToken, currentCategoryId ?: 0)
    }

    fun startLoad() = execute {
        recommendedLiveData.value = repository.getAIRecommendedArticles().items
    }

    fun sendComment(articleId: String,commentText: String) = execute {
        // Posts 1 when the response status is true and null otherwise.
        commentLiveData.value = if (repository.postComment(boardId = articleId, content = commentText, token = repository.preferences.accessToken).status) 1 else null
    }

    fun sendReaction(activity: FragmentActivity,articleId: String,reaction: String,callback: (String, Any?) -> Unit) = execute {
        val result = repository.sendReaction(articleId, reaction)
        reactionLiveData.value = result
        // The callback runs after reactionLiveData is set and receives the reaction string
        // together with the result.
        callback.invoke(reaction, result)
    }

    fun share( activity: FragmentActivity,articleId: String,callback: (Any?) -> Unit) = execute {
        val data = repository.sharePost(articleId)
        shareLiveData.value = data
        callback.invoke(data)
    }

    fun toggleBookmark( articleId: String,callback: (String, Any?) -> Unit) = execute {
        // Requires a stored access token; a null token throws NullPointerException here before any
        // request is made.
        val token = repository.preferences.accessToken!!
        // When the article is currently bookmarked it is deleted, and the new state is the
        // negation of the delete status, so a successful delete gives false and a failed one keeps
        // true; otherwise the state is the post status.
        val bookmarked = if (bookmarkedLiveData.value == true) !repository.delBookMark(a = token, aid = articleId, type = RetrofitClient.deviceToken, cookie = "post").status
            else repository.postBookMark(a = token, aid = articleId, type = RetrofitClient.deviceToken, cookie = "post").status
        bookmarkedLiveData.value = bookmarked
        callback.invoke(articleId, bookmarked)
    }


    companion object {
        /**
         * Sets the flag at once without waiting for any network result, then requests the bookmark
         * list through launchInGlobalScope; this also needs a non-null access token.
         */
        fun markBookmarked(viewModel: NewsDetailFragmentViewModel) {
            viewModel.bookmarkedLiveData.value = true
            launchInGlobalScope {
                viewModel.repository.getBookMarkList(viewModel.repository.preferences.accessToken!!, 0, Int.MAX_VALUE)
            }
        }

        /**
         * Trims the title so the whole path stays within 100 characters: urlStr has the same
         * length as the result minus the title part.
         */
        fun buildArticleUrl(viewModel: NewsDetailFragmentViewModel,article: NewsDetail

        ):String{
            val category = article.category?.firstOrNull()?.name ?: ""
            val titleSan = article.title ?: ""
            val idStr = article.post_id?.toString() ?: ""

            val maxUrlLength = 100
            val urlStr = "/$category/-$idStr"
            // For category "news" and id "12345", urlStr is "/news/-12345" (12 characters), so 88
            // are left for the title; if category and id exceed 100 characters, remaining is
            // negative and take throws IllegalArgumentException.
            val remaining = maxUrlLength - urlStr.length
            val titlePart = titleSan.take(remaining)
            return String.format("/%s/%s-%s", category, titlePart, idStr)
        }

    }

}
