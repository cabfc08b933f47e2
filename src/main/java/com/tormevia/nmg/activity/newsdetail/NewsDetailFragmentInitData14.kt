/*
 * Reads actionChannel from the voting view model's delegate and collects it into a
 * NewsDetailFlowCollector created with argument 3, suspending the caller meanwhile.
 */
package com.tormevia.nmg.activity.newsdetail

/**
 * 协程：collect 投票 ViewModel 委托对象的 action 流。
 */
class NewsDetailFragmentInitData14(private val fragment: NewsDetailFragment2) {
    suspend fun run() {
        val event = fragment.votingViewModel.delegate.actionChannel
        val flow = event
        val receiver = NewsDetailFlowCollector(fragment, 3)
        flow.collect(receiver)
    }
}
