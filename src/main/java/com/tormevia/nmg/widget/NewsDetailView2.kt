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

/**
 * The article list of one news-detail page: the rows of the article and of those loaded after it,
 * shown by the detail adapter set on its list. The page observes the host's lifecycle.
 */
class NewsDetailView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    // the page that opens what the article links to
    var _listener: NewsDetailCallback? = null

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    // the article's rows (NewsDetailAdapter), once an article is bound to the list
    @Suppress("UNCHECKED_CAST")
    fun getDetailAdapter(): BaseQuickAdapter<Any, BaseViewHolder>? = recyclerView.adapter as? BaseQuickAdapter<Any, BaseViewHolder>

    fun notifyDetailChanged() {
        getDetailAdapter()?.notifyDataSetChanged()
    }
}
