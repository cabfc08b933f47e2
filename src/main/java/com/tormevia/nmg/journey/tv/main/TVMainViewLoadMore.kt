/*
 * Adapts TVMainListener.loadMore into a plain () -> Unit callback.
 */
package com.tormevia.nmg.journey.tv.main

internal class TVMainViewLoadMore(
    private val listener: TVMainListener,
) : () -> Unit {
    override fun invoke() {
        listener.loadMore()
    }
}
