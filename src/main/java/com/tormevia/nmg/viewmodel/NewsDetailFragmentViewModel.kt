package com.tormevia.nmg.viewmodel

import android.os.Bundle
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.t_2
import androidx.lifecycle.MutableLiveData
import callback.ItemBinder
import callback.ResultCallback
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.airec.AIRecRecommendedItem
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.DateUtils
import counter.Counter
import dispatcher.DispatcherProviderImpl
import kotlinx.coroutines.flow.MutableSharedFlow

class NewsDetailFragmentViewModel : BaseViewModel() {
    private val repository: MapCampaignApiService = RepositoryImp()
    private val dispatchers: AdConfigProvider = DispatcherProviderImpl()

    override fun getDispatcherProvider(): AdConfigProvider {
        return dispatchers
    }

    val self = this
    val viewModel = this

    val detailLiveData: MutableLiveData<NewsDetail> = MutableLiveData()
    val bookmarkedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val shareLiveData: MutableLiveData<ShareData> = MutableLiveData()
    val commentLiveData: MutableLiveData<Int?> = MutableLiveData()
    val recommendedLiveData: MutableLiveData<List<AIRecRecommendedItem>> = MutableLiveData()
    val reactionLiveData: MutableLiveData<ReactionData> = MutableLiveData()
    val nextArticleLiveData: MutableLiveData<NewsDetail?> = MutableLiveData()
    private val pendingDetails = mutableMapOf<String, NewsDetail>()
    val errorLiveData: MutableLiveData<String?> = MutableLiveData()

    // cache of loaded article details, keyed by post id
    private val detailCache = mutableMapOf<String, NewsDetail>()

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val counter = Counter(1)
    val messageLiveData: MutableLiveData<String?> = MutableLiveData()

    private val _events = MutableSharedFlow<ChromeCustomTabEvent>()
    val events = _events

    fun reportArticleView(article2: String) {
        // nothing is reported until the recommended list has been loaded
        val scrollDepth =
            recommendedLiveData.value?.indexOfFirst { it.newsappPostId == article2 }
                ?.plus(1) ?: return
        val article= detailCache[article2]

        article?.let { article ->
            val slotIndex = scrollDepth
            val baseParams = Bundle().apply {
                article.tags?.take(3)?.forEachIndexed { index, tag -> putString("tag_${index + 1}", tag.name) }
                article.published_time?.let { date ->
                    DateUtils.toMonthYear(date)?.let { putString("publish_year_month", it) }
                }
                article.wp_cats?.firstOrNull()?.let { putString("wp_category", it.name) }
                putString("lazy_scroll", slotIndex.toString())
                putString("no_of_ad_display", article.numberOfAds.toString())
                putString("nature", "native")
            }

            g4_2.instance.w(baseParams, CommonUtils.buildNewsPath(article), "article")

            t_2.I(g4_2.instance, article.id.toString(), article.author?.website ?: "", article.title ?: "", article.post_id?.toString() ?: "", article.published_time)

            if (scrollDepth > 1) {
                g4_2.instance.A(scrollDepth, article.id.toString(), article.title.toString(), CommonUtils.buildNewsPath(article))
            }
        }
    }

    fun loadDetail(item: AIRecRecommendedItem) = execute {
        val postId = item.newsappPostId ?: return@execute
        val detail = repository.getArticleDetail(postId).getOrNull()?.news ?: return@execute
        detailCache[postId] = detail
        detailLiveData.k(detail)
    }

    fun loadNextArticle(articleId: String,currentCategoryId: Int?) = execute {
        nextArticleLiveData.k(repository.getNextArticle(articleId, currentCategoryId))
    }

    fun startLoad() = execute {
        recommendedLiveData.k(repository.getRecommendedItems())
    }

    fun sendComment(articleId: String,commentText: String) = execute {
        commentLiveData.k(repository.sendComment(articleId, commentText))
    }

    fun sendReaction(activity: FragmentActivity,articleId: String,reaction: String,callback: ResultCallback) = execute {
        val result = repository.sendReaction(articleId, reaction)
        reactionLiveData.k(result)
        callback.invoke(reaction, result)
    }

    fun share( activity: FragmentActivity,articleId: String,callback: ItemBinder) = execute {
        val data = repository.getShareData(articleId)
        shareLiveData.k(data)
        callback.invoke(data)
    }

    fun toggleBookmark( articleId: String,callback: ResultCallback) = execute {
        val bookmarked = repository.toggleBookmark(articleId)
        bookmarkedLiveData.k(bookmarked)
        callback.invoke(articleId, bookmarked)
    }


    companion object {
        fun markBookmarked(viewModel: NewsDetailFragmentViewModel) {
            viewModel.bookmarkedLiveData.k(true)
            CommonUtils.launchInGlobalScope {
                viewModel.repository.getBookmarks()
            }
        }

        fun buildArticleUrl(viewModel: NewsDetailFragmentViewModel,article: NewsDetail

        ):String{
            val category = article.category?.firstOrNull()?.name ?: ""
            val titleSan = article.title ?: ""
            val idStr = article.post_id?.toString() ?: ""

            val maxUrlLength = 100
            val urlStr = "/$category/-$idStr"
            val remaining = maxUrlLength - urlStr.length
            val titlePart = titleSan.take(remaining)
            return String.format("/%s/%s-%s", category, titlePart, idStr)
        }

    }

}
