/*
 * Collects the events flow from the owner of the fragment's view model, handing each value to a
 * NewsDetailFlowCollector created with argument 0.
 */
package com.tormevia.nmg.activity.newsdetail

import com.tormevia.nmg.viewmodel.NewsDetailFragmentViewModel

/**
 * 协程：订阅 ViewModel 的事件流，交给 NewsDetailFlowCollector 处理。
 */
class NewsDetailFragmentInitData11(private val fragment: NewsDetailFragment2) {
    suspend fun run() {
        // The cast throws ClassCastException if the fragment's viewModel is not a
        // NewsDetailFragmentViewModel.
        val event = (fragment.viewModel as NewsDetailFragmentViewModel).owner.events
        val flow = event
        val receiver = NewsDetailFlowCollector(fragment, 0)
        // collect suspends this coroutine while the flow emits; cancelling the caller's scope ends
        // the collection.
        flow.collect(receiver)
    }
}
