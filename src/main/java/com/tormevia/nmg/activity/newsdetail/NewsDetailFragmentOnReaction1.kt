/*
 * Applies a reaction change to a NewsDetail. run only hands the emotion, detail and fragment to a
 * NewsDetailFragmentTask on the UI thread. updateReaction adjusts the reaction count, stores the
 * emotion and refreshes the NewsDetailView2.
 */
package com.tormevia.nmg.activity.newsdetail

import com.tormevia.nmg.model.NewsDetail

/**
 * NewsDetailFragment2.onReaction 内部：
 * 1. 新 emotion 为空 → reactions-- ；原 emotion 为空且新 emotion 不为空 → reactions++ 。
 * 2. 保存新的 emotion。
 * 3. 刷新视图。
 */
class NewsDetailFragmentOnReaction1(
    private val fragment: NewsDetailFragment2,
    private val newsDetail: NewsDetail,
) {
    fun run(emotion: String) {
        fragment.requireActivity().runOnUiThread(NewsDetailFragmentTask(emotion, newsDetail, fragment))
    }

    companion object {
        /**
         * 更新反应计数与 emotion 字段并刷新视图。
         */
        fun updateReaction(emotion: String, newsDetail: NewsDetail, fragment: NewsDetailFragment2) {
            // Example: old "" to new "like" adds 1; old "like" to new "sad" leaves the count
            // unchanged; any empty new emotion subtracts 1.
            if (emotion.isEmpty()) {
                newsDetail.reactions = newsDetail.reactions - 1
            } else if (newsDetail.getEmotion().isEmpty()) {
                newsDetail.reactions = newsDetail.reactions + 1
            }

            // Stored only after the comparison above, because that branch has to read the previous
            // emotion.
            newsDetail.setEmotion(emotion)
            val binding = fragment.binding
            (binding.f as com.tormevia.nmg.widget.NewsDetailView2).refresh()
        }
    }
}
