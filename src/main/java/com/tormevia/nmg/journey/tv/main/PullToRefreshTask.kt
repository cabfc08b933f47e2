/*
 * Wraps a plain callback as a suspend function that calls it.
 */
package com.tormevia.nmg.journey.tv.main

private class PullToRefreshTask(
    private val pullToRefresh: () -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        pullToRefresh.invoke()
    }
}
