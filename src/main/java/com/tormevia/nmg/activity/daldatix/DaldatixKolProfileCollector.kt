package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 binds the profile; any other mode treats data as a page index.
 */
class DaldatixKolProfileCollector(val activity: DaldatixKolProfileActivity, val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(data: Any?) {
        when (mode) {
            0 -> activity.mBinding.run {
                profile = data as DaldatixMemberProfileDetail?
                // The binding has no setter for profile, so the header is rebound by hand.
                invalidateAll()
            }
            else -> activity.mBinding.run {
                // Any Number is accepted, so a Long or Double index is truncated to Int.
                viewPager.currentItem = (data as Number).toInt()
            }
        }
    }

}
