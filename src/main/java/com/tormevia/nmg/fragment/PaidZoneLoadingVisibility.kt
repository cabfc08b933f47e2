/*
 * Sets the motion layout and the list's bottom padding from a loading flag. While loading, the
 * layout is hidden and the padding is removed.
 */
package com.tormevia.nmg.fragment

import android.view.View
import hk.gotrip.mobileapp.R

internal class PaidZoneLoadingVisibility(private val page: PaidZonePage) : Function1<Boolean?, Unit> {
    override fun invoke(loading: Boolean?) {
        // The flag must not be null, because the non-null assertion throws on null.
        page.binding.motionLayout.visibility = if (loading!!) View.GONE else View.VISIBLE
        page.binding.recyclerView.setPadding(0, 0, 0, if (loading) 0 else page.resources.getDimension(R.dimen.paid_zone_padding_bottom).toInt())
    }
}
