/*
 * Sets the card adapter's loading flag, then redraws all its items.
 */
package com.tormevia.nmg.fragment

class CardAdapterRefresher(private val fragment: HomeTabFragment) : (Boolean) -> Unit {
    override fun invoke(showLoading: Boolean) {
        fragment.cardAdpater.showLoading = showLoading
        fragment.cardAdpater.notifyDataSetChanged()
    }
}
