package com.tormevia.nmg.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopUpNotificationViewModel

/**
 * One article page of NewsDetailActivity's pager: the article's title and its text blocks, scrolled
 * vertically. Reading time is counted through the in-app pop-up view model the screen hands over.
 */
class NewsDetailView(context: Context, val lifecycle: Lifecycle) : FrameLayout(context) {

    /** The article this page was bound to. */
    var newsDetail: NewsDetail? = null

    /** The article the page shows now. */
    var currentArticle: NewsDetail? = null

    private var position = 0
    private var popupViewModel: InAppPopUpNotificationViewModel? = null
    val inAppPopUpNotificationVM: InAppPopUpNotificationViewModel? get() = popupViewModel

    private val titleText = TextView(context)
    private val contentText = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(titleText)
        column.addView(contentText)
        val scroll = ScrollView(context)
        scroll.addView(column)
        addView(scroll)
    }

    fun bind(detail: NewsDetail, position: Int) {
        newsDetail = detail
        currentArticle = detail
        this.position = position
        refreshArticles()
    }

    fun setInAppPopUpNotificationVM(viewModel: InAppPopUpNotificationViewModel) {
        popupViewModel = viewModel
    }

    /** Shows the current article again: its title and its html and text blocks. */
    fun refreshArticles() {
        val detail = currentArticle
        titleText.text = detail?.title
        val html = detail?.content.orEmpty()
            .filter { it.type == "html" || it.type == "text" }
            .joinToString("") { it.properties?.content.orEmpty() }
        contentText.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** Starts counting the reading time of the current article; a loading placeholder is not counted. */
    fun startReading() {
        val detail = currentArticle ?: return
        if (detail.title == null) return
        popupViewModel?.updateCurrentArticleInfo(detail, position)
        popupViewModel?.startCountReadArticle()
    }
}
