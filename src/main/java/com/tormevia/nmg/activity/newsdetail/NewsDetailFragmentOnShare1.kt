/*
 * Opens the share dialog for a NewsDetail. The built news path and the fragment title go to
 * g4_2.i.z. The detail is then placed in the share view model's loadingState, and a
 * NewsDetailShareFragment is shown. A non-null category also triggers the second interstitial.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareFragment
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.InterstitialAdManager

/**
 * NewsDetailFragment2.onShare 内部：
 * 1. 构建新闻路径，连同标题交给 g4_2.i 处理。
 * 2. 创建 NewsDetailShareFragment 并 show。
 * 3. 根据分类触发二次插屏广告。
 */
class NewsDetailFragmentOnShare1(private val fragment: NewsDetailFragment2) {
    fun run(newsDetail: NewsDetail) {
        val newsPath = CommonUtils.buildNewsPath(newsDetail)
        g4_2.i.z(newsPath, fragment.title)

        // 放入 ViewModel → 弹出分享对话框
        val shareViewModel = fragment.newsShareViewModel.value
        // Set before show, so the detail is already in the view model when the dialog appears.
        shareViewModel.loadingState.value = newsDetail
        val localFragment2 = NewsDetailShareFragment()
        // Shown in the child fragment manager, tagged with this class's simple name.
        localFragment2.show(fragment.childFragmentManager, NewsDetailShareFragment::class.java.simpleName)

        // A null category skips the ad.
        newsDetail.category?.let { category ->
            InterstitialAdManager.triggerSecondInterstitial(null, category)
        }
    }
}
