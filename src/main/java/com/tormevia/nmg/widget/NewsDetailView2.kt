package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.activity.newsdetail.NewsDetailCallback
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopUpNotificationViewModel
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopupListener

/**
 * The article list of one news-detail page: the rows of the article and of those loaded after it,
 * shown by the detail adapter set on its list. The page observes the host's lifecycle. Reading time
 * is counted through the in-app pop-up view model the screen hands over.
 */
class NewsDetailView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    // the page that opens what the article links to
    var _listener: NewsDetailCallback? = null

    // the article loaded for this page
    var newsDetail: NewsDetail? = null

    /**
     * Counting reading time works only when this is an InAppPopUpNotificationViewModel. Any other
     * listener is stored but never counts.
     */
    private var popupViewModel: InAppPopupListener? = null
    val inAppPopUpNotificationVM: InAppPopupListener? get() = popupViewModel

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    // the article's rows (NewsDetailAdapter), once an article is bound to the list
    @Suppress("UNCHECKED_CAST")
    fun getDetailAdapter(): BaseQuickAdapter<Any, BaseViewHolder>? = recyclerView.adapter as? BaseQuickAdapter<Any, BaseViewHolder>

    fun setInAppPopUpNotificationVM(viewModel: InAppPopupListener?) {
        popupViewModel = viewModel
    }

    /** Starts counting the reading time of the page's article; nothing is counted before it is loaded. */
    fun startCountReadArticle() {
        val detail = newsDetail ?: return
        val viewModel = popupViewModel as? InAppPopUpNotificationViewModel ?: return
        // Position is always 0 here.
        viewModel.updateCurrentArticleInfo(detail, 0)
        viewModel.startCountReadArticle()
    }

    fun notifyDetailChanged() {
        // This rebinds every row, not only the changed ones.
        getDetailAdapter()?.notifyDataSetChanged()
    }
}
