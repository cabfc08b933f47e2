/*
 * Handles a click according to its kind code. The share branch picks the article to share,
 * publishes it to the share view model's loadingState, and only then shows a new share sheet under
 * the fragment's simple class name.
 */
package com.tormevia.nmg.activity.newsdetail

import android.view.View
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareFragment
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareViewModel
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.DetailViewModel

// kind 0 reloads the page data; any other kind opens the share sheet for the page's article
class NewsDetailClickListener(val activity: NewsDetailActivity, val position: Int, val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.showPage(position)
            }
            else -> {
                // The list entry is read before the page view, so position must be a valid index
                // into newsList even when a page view exists.
                val listArticle = activity.newsList[position]
                val currentArticle = activity.findPageView(position)?.currentArticle ?: listArticle
                (activity.shareViewModelLazy.value as NewsDetailShareViewModel).loadingState.value = currentArticle as NewsDetail
                NewsDetailShareFragment().show(
                    activity.supportFragmentManager,NewsDetailShareFragment::class.java.simpleName
                )
            }
        }
    }
}
