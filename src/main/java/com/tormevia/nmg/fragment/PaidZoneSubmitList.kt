/*
 * Passes each new item list straight to the page adapter's submitList.
 */
package com.tormevia.nmg.fragment

internal class PaidZoneSubmitList(private val page: PaidZonePage) : Function1<List<Any>, Unit> {
    override fun invoke(list: List<Any>) {
        page.adapter.submitList(list)
    }
}
