/*
 * Routes one of the review fragment's flows into its views, with the branch fixed by mode at
 * construction. Each branch casts the untyped value, so a value of the wrong type throws
 * ClassCastException inside the collecting coroutine.
 */
package com.tormevia.nmg.activity.daldatix.fragments

import com.tormevia.nmg.activity.daldatix.BaseDaldatixAdapter
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import kotlinx.coroutines.flow.FlowCollector

// mode 0: review list, 1: adapter flag, other: refresh indicator
class ReviewFlowCollector(
    private val fragment: DaldatixKolReviewFragment,
    private val mode: Int,
) : FlowCollector<Any?> {


    override suspend fun emit(value: Any?) {
        when(mode) {
            0 -> {
                val reviews = value as List<DaldatixKolUserReviewData>

                (fragment.binding!!.recyclerView.adapter as? ReviewProfileAdapter)?.submitList(reviews)
            }
            1 -> {
                val isVerify = value as Boolean

                (fragment.binding!!.recyclerView.adapter as? BaseDaldatixAdapter)?.let{
                    it.isVerify = isVerify
                    // The item list is unchanged, so only a full refresh makes every row rebind
                    // with the new flag.
                    it.notifyDataSetChanged()
                }
            }
            else -> {
                val isLoading = value as Boolean

                fragment.binding!!.swipeRefresh.isRefreshing = isLoading
            }


        }
    }
}
