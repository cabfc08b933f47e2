/*
 * Forwards each item from the voting view model's eventChannel to a NewsDetailFlowCollector
 * created with argument 2, suspending while it collects.
 */
package com.tormevia.nmg.activity.newsdetail

/**
 * 协程：collect 投票 ViewModel 的 eventChannel。
 */
class NewsDetailFragmentInitData13(private val fragment: NewsDetailFragment2) {
    suspend fun run() {
        fragment.votingViewModel.eventChannel
            .collect(NewsDetailFlowCollector(fragment, 2))
    }
}
