/*
 * Feeds each votingStatusFlow value from the fragment's votingViewModel into a
 * NewsDetailFlowCollector created with argument 1.
 */
package com.tormevia.nmg.activity.newsdetail

/**
 * 协程：collect 投票 ViewModel 的 votingStatusFlow（该流不会结束）。
 */
class NewsDetailFragmentInitData12(private val fragment: NewsDetailFragment2) {
    suspend fun run() {
        fragment.votingViewModel.votingStatusFlow
            .collect(NewsDetailFlowCollector(fragment, 1))
    }
}
