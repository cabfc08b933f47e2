package com.tormevia.nmg.widget

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsDetailAdapter
import app.listener.ArticleListener
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailClickListener
import com.tormevia.nmg.activity.openLoginForDetail
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.ContentArticleVotingModel
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.RetrofitClient
import com.tormevia.nmg.net.getNextArticle
import com.tormevia.nmg.utils.ContentClickListener
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopUpNotificationViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * One article page of NewsDetailActivity's pager: the article's rows (header with title, author, date, category and
 * tags; its text, image and video blocks; sources; comments) in the detail adapter, and the next article's rows
 * appended when the list reaches its end; under them a bar to write a comment on the article shown, to like it (or take
 * the like back) and to share it (the share sheet). Reading time is counted through the in-app pop-up view model the screen
 * hands over.
 */
class NewsDetailView(context: Context, val lifecycle: Lifecycle) : FrameLayout(context), ArticleListener {

    /** The article this page was bound to. */
    var newsDetail: NewsDetail? = null

    /** The article the page shows now: the one at the top of the list as it scrolls. */
    var currentArticle: NewsDetail? = null

    /** The articles in the list, in order: the bound one, then those appended after it. */
    private val articles = mutableListOf<NewsDetail>()

    /**
     * The pager index given to bind. It is handed to the pop-up view model when reading time
     * starts.
     */
    private var position = 0
    private var popupViewModel: InAppPopUpNotificationViewModel? = null
    val inAppPopUpNotificationVM: InAppPopUpNotificationViewModel? get() = popupViewModel

    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    var articleAdapter: NewsDetailAdapter? = null
    private val api = RepositoryImp()
    /**
     * Keeps loadNextArticle to one request per end reached. It is cleared only when a next article
     * arrives, so after a failed or empty fetch no further article loads until bind resets it.
     */
    private var loadingNext = false
    val elComment = EditText(context).apply { setHint(R.string.article_comment_hint) }
    val sendButton = Button(context).apply { setText(R.string.article_comment_send) }
    val likeButton = Button(context)
    val shareButton = Button(context).apply { setText(R.string.article_share) }

    init {
        val bar = LinearLayout(context)
        // With width 0 and weight 1, the comment field takes whatever width the three buttons
        // leave.
        bar.addView(elComment, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(sendButton)
        bar.addView(likeButton)
        bar.addView(shareButton)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // With height 0 and weight 1, the list fills the space above the bar, so the bar stays at
        // the bottom.
        column.addView(recyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(bar, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        sendButton.setOnClickListener { sendComment() }
        likeButton.setOnClickListener { toggleLike() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val top = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val id = (articleAdapter?.data?.getOrNull(top) as? NewsArticleVModel)?.newsId
                // The `!==` test makes the switch, the reaction refresh and the event happen once
                // per change of top article, not on every scroll step. Ids are compared as text.
                articles.firstOrNull { it.id.toString() == id && it !== currentArticle }?.let {
                    currentArticle = it
                    showReactions()
                    EventBus.getDefault().post(NmgMessageEvent.ArticleScrollToChangeArticle(it))
                }
                // False means the list cannot scroll further down. loadingNext stops the repeated
                // calls from starting more requests.
                if (!recyclerView.canScrollVertically(1)) loadNextArticle()
            }
        })
    }

    fun bind(detail: NewsDetail, position: Int) {
        // Binding the same object again keeps the rows and the scroll position. Identity is
        // compared, not equality.
        if (newsDetail === detail) return
        newsDetail = detail
        currentArticle = detail
        this.position = position
        loadingNext = false
        (context as? NewsDetailActivity)?.let { shareButton.setOnClickListener(NewsDetailClickListener(it, position, 1)) }
        // A new adapter per bound article drops the rows of any articles appended before.
        articleAdapter = NewsDetailAdapter(detail, lifecycle, this, null, null).also { recyclerView.adapter = it }
        refreshArticles()
    }

    fun setInAppPopUpNotificationVM(viewModel: InAppPopUpNotificationViewModel) {
        popupViewModel = viewModel
    }

    /** Shows the bound article's rows again; a loading placeholder (no title yet) shows none. */
    fun refreshArticles() {
        val detail = newsDetail ?: return
        if (detail.title == null) return
        currentArticle = detail
        showReactions()
        // Appended articles are dropped, so the next article is again looked up after the bound
        // one.
        articles.clear()
        articles.add(detail)
        articleAdapter?.setArticles(ArrayList<Any>(articleRows(detail)))
        loadComments(detail.id.toString())
    }

    /** Starts counting the reading time of the current article; a loading placeholder is not counted. */
    fun startReading() {
        val detail = currentArticle ?: return
        if (detail.title == null) return
        popupViewModel?.updateCurrentArticleInfo(detail, position)
        popupViewModel?.startCountReadArticle()
    }

    /**
     * The header, the content blocks, the sources, the comments, the related posts and their ad, then the indicator.
     * A member-only article (or one the subscription check refused) shows only its locked row: a preview under the
     * member panel.
     */
    private fun articleRows(detail: NewsDetail): List<NewsArticleVModel> {
        // Member-only is checked first, so such an article shows its locked row even when
        // mediaceAllowed is false.
        if (detail.articleType() == ArticleType.MemberExclusive) {
            return listOf(NewsArticleVModel.generateVModelExclusiveHeader(detail), NewsArticleVModel.generateVModelIndicator(detail))
        }
        if (!detail.mediaceAllowed) {
            return listOf(NewsArticleVModel.generateVModelMediaceUnAllowed(detail), NewsArticleVModel.generateVModelIndicator(detail))
        }
        val rows = mutableListOf(NewsArticleVModel.generateVModelHeader(detail))
        detail.content.orEmpty().forEachIndexed { index, content ->
            rows.add(NewsArticleVModel.generateVModel(detail, content, false, index == 0, false))
        }
        if (detail.source != null) rows.add(NewsArticleVModel.generateArticleFooter(detail))
        // The comment row starts empty. loadComments fills its payload once the server answers.
        rows.add(NewsArticleVModel.generateVModelComment(detail, emptyList()))
        detail.recommendation?.let { rows.add(NewsArticleVModel.generateVModelSuggestion(detail, it)) }
        if (detail.related_articles_ad != null) rows.add(NewsArticleVModel.generateVModelAdMore(detail))
        rows.add(NewsArticleVModel.generateVModelIndicator(detail))
        return rows
    }

    /** Fills the article's comment row with the comments the server holds for it. */
    fun loadComments(articleId: String) {
        lifecycle.coroutineScope.launch {
            // A failed call or null data leaves the row as it was.
            val comments = runCatching { api.getComments(articleId).data }.getOrNull() ?: return@launch
            val adapter = articleAdapter ?: return@launch
            // Every item in the adapter must be a NewsArticleVModel, or this cast throws. The id
            // test picks the right article's row, since several articles share the list.
            val row = adapter.data.indexOfFirst {
                (it as NewsArticleVModel).customType == 15 && it.newsId == articleId
            }
            // The row is gone when the list was replaced or refreshed meanwhile, so the comments
            // are dropped.
            if (row < 0) return@launch
            (adapter.data[row] as NewsArticleVModel).payload = comments
            adapter.notifyItemChanged(row)
        }
    }

    /** Appends the article that follows the last one shown (in the screen's category), once per end reached. */
    fun loadNextArticle() {
        val last = articles.lastOrNull() ?: return
        if (loadingNext || last.title == null) return
        loadingNext = true
        // filter_id falls back to 0 when the extra is missing or the host is not
        // NewsDetailActivity.
        val filterId = (context as? NewsDetailActivity)?.intent?.getIntExtra("filter_id", 0) ?: 0
        lifecycle.coroutineScope.launch {
            val next = runCatching { api.getNextArticle(last.id.toString(), RetrofitClient.deviceToken, filterId) }
                .getOrNull()?.takeIf { it.id != null && it.title != null } ?: return@launch
            articles.add(next)
            loadingNext = false
            articleAdapter?.addData(articleRows(next))
            loadComments(next.id.toString())
            EventBus.getDefault().post(NmgMessageEvent.FinishLoadSecondArticle(next))
        }
    }

    /** Posts the typed comment on the article shown, then shows it in the list; signed out, leads to sign-in. */
    fun sendComment() {
        val token = NmgApplication.getInstance().appPreferences().accessToken
        // Sign-in is checked before the text, so a signed-out reader is sent to sign-in even with
        // an empty field.
        if (token.isNullOrEmpty()) return openLoginForDetail(context)
        val text = elComment.text.toString().trim()
        val detail = currentArticle ?: return
        if (text.isEmpty()) return Toast.makeText(context, "留言不能為空", Toast.LENGTH_LONG).show()
        lifecycle.coroutineScope.launch {
            val result = runCatching { api.postComment(detail.id.toString(), text, token) }.getOrNull() ?: return@launch
            Toast.makeText(context, if (result.status) "發送成功" else result.info, Toast.LENGTH_LONG).show()
            // The field keeps its text after a refused post, so the reader can send it again.
            if (!result.status) return@launch
            elComment.setText("")
            loadComments(detail.id.toString())
        }
    }

    /** Shows the reactions of the article shown, and whether the reader's own is among them. */
    fun showReactions() {
        val detail = currentArticle ?: return
        likeButton.isSelected = detail.emotion.isNotEmpty()
        likeButton.text = context.getString(if (likeButton.isSelected) R.string.article_liked else R.string.article_like, detail.reactions)
    }

    /** Likes the article shown, or takes the reader's reaction back; signed out, leads to sign-in. */
    fun toggleLike() {
        val token = NmgApplication.getInstance().appPreferences().accessToken
        if (token.isNullOrEmpty()) return openLoginForDetail(context)
        val detail = currentArticle ?: return
        // An empty emotion sent to the server takes the reader's reaction back. Otherwise "like"
        // is sent.
        val emotion = if (detail.emotion.isEmpty()) "like" else ""
        lifecycle.coroutineScope.launch {
            // A null response or a false status changes nothing on the page.
            if (api.sendReaction(detail.id.toString(), emotion)?.status != true) return@launch
            // Taking one back lowers the count; a first one raises it, another emotion keeps it.
            if (emotion.isEmpty()) detail.reactions -= 1 else if (detail.emotion.isEmpty()) detail.reactions += 1
            detail.emotion = emotion
            showReactions()
            // An article without an id is reported as 0.
            EventBus.getDefault().post(NmgMessageEvent.ReactionEvent(detail.id ?: 0, emotion))
        }
    }

    override fun onLinkClicked(url: String, label: String?, external: Boolean, type: String?, extra: String?) {
        (context as? NewsDetailActivity)?.openUrl(url)
    }

    override fun onEventReceived(URL: String?, event: String?) {}

    override fun onPageSelected(position: Int) {}

    override fun onRefresh() = refreshArticles()

    override fun onContentChanged(current: Content, url: String?) {}

    override fun onVotingChanged(model: ContentArticleVotingModel?) {}

    override fun onHashChanged(hash: String?, newsId: String?) {}

    /** A picture of an article in the list opens the gallery of that article's pictures (a linked one, its link). */
    override fun onContentClick(content: Content, newsId: String) {
        // An id not among the loaded articles is ignored.
        val detail = articles.firstOrNull { it.id.toString() == newsId } ?: return
        ContentClickListener(content, detail, context, null, detail.title).onClick(this)
    }

    /** The indicator under an article leads on to the next one. */
    override fun onArticleClick() = loadNextArticle()

    override fun onClickWithHeight(height: Int) {}
}
