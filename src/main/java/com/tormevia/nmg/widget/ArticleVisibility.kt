/*
 * Maps a RecyclerView position to the article model at the same index in the adapter's d list. It
 * returns null when the layout manager lookup finds no view or the position falls outside that
 * list.
 */
package com.tormevia.nmg.widget

import adapter.ArticleContentAdapter
import android.view.View
import androidx.compose.foundation.text.input.internal.e1_2
import androidx.fragment.app.t_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.AppUtils

abstract class ArticleVisibility {
    companion object {
        const val initialIndex = 0

        init {
            AppUtils.dpToPx(200f + 11f)
        }

        /**
         * recyclerView must use a LinearLayoutManager, or the cast throws.
         */
        @JvmStatic
        fun findFirstVisibleArticle(adapter: ArticleContentAdapter, recyclerView: RecyclerView): NewsArticleVModel? {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val view: View? = layoutManager.Q0(0, layoutManager.v(), true, false)
            // -1 stands for "no view", so the range check below rejects it.
            val firstVisibleViewModel = if (view == null) -1 else RecyclerView.LayoutManager.I(view)
            t_2.G(firstVisibleViewModel, "firstVisibleViewModel ", "NewsDetailView2")
            // Example: with 3 items, positions 0 to 2 return a model, while 3 or -1 return null.
            if (firstVisibleViewModel >= 0 && firstVisibleViewModel <= adapter.d.size - 1) {
                e1_2.Q("firstVisibleViewModel ", adapter.d.get(firstVisibleViewModel).newsId, "NewsDetailView2")
                return adapter.d.get(firstVisibleViewModel)
            }
            return null
        }
    }
}
