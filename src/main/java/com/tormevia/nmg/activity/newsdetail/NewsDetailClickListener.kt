package com.tormevia.nmg.activity.newsdetail

import android.view.View
import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareFragment
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareViewModel
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.viewmodel.DetailViewModel

// kind 0 reloads the page data; any other kind opens the share sheet for the page's article
class NewsDetailClickListener(val activity: NewsDetailActivity, val position: Int, val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (activity.viewModel() as DetailViewModel).launchBlock(NewsDetailPageDataBlock(activity, position))
            }
            else -> {
                val listArticle = activity.newsList[position]
                // The page view's own article is preferred over the list entry, falling back to
                // the list entry when no view is bound for this position yet.
                val currentArticle = activity.findPageView(position)?.currentArticle ?: listArticle
                // Tracking is sent before the share state is set and the sheet is shown, using the
                // same article that will be shared.
                g4_2.i.z(CommonUtils.buildNewsPath((currentArticle as NewsDetail)), activity.trackingContext())
                (activity.shareViewModelLazy.value as NewsDetailShareViewModel).loadingState.l(null, (currentArticle as NewsDetail))
                NewsDetailShareFragment().show(
                    activity.supportFragmentManager,NewsDetailShareFragment::class.java.simpleName
                )
            }
        }
    }
}
