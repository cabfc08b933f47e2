/*
 * Selects the given tab on the page adapter and ignores a null index.
 */
package com.tormevia.nmg.fragment

internal class PaidZoneTabSelected(private val page: PaidZonePage) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        integer?.let { page.adapter.selectTab(it) }
    }
}
