/*
 * Copies a refreshing flag onto the swipe-refresh spinner. A null flag throws.
 */
package com.tormevia.nmg.fragment

internal class PaidZoneRefreshing(private val page: PaidZonePage) : Function1<Boolean?, Unit> {
    override fun invoke(refreshing: Boolean?) {
        page.binding.swipeRefresh.isRefreshing = refreshing!!
    }
}
