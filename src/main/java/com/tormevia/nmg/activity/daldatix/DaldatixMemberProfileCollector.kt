/*
 * Collects one flow for the member profile screen, with its behaviour fixed by caseIndex when it
 * is built. Each emitted value is cast to the type that case expects and pushed into the
 * activity's binding or the list adapter. Case 0 sets the profile detail, 1 submits the review
 * list, 2 toggles the adapter footer, and any other index drives the refresh spinner. A value of
 * the wrong type makes emit throw ClassCastException.
 */
package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail
import kotlinx.coroutines.flow.FlowCollector

class DaldatixMemberProfileCollector(
    private val activity: DaldatixMemberProfileActivity,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 ->{
                val profileDetail = (value as DaldatixMemberProfileDetail?)
                activity.mBinding.apply {
                    memberProfile = profileDetail
                }
                val adapter = activity.mBinding.recyclerView.adapter
                (adapter as? DaldatixMemberReviewAdapter)?.apply {
                    // The adapter gets the same profile as the binding, so the list and the header
                    // show the same member.
                    this.profileDetail = profileDetail
                }
                Unit
            }

            1 ->{
                @Suppress("UNCHECKED_CAST")
                val news =  (value as List<Nothing>)
                val adapter = activity.mBinding.recyclerView.adapter
                (adapter as? DaldatixMemberReviewAdapter)?.apply {
                    this.submitList(news)
                }
                Unit
            }

            2 ->{
                activity.mBinding.apply {
                    val r =  (value as Boolean)
                    // This cast uses the base adapter type, so the footer flag works for any
                    // BaseDaldatixAdapter, not just the review adapter.
                    val adapter = recyclerView.adapter as? BaseDaldatixAdapter
                    adapter?.apply {
                        hasFooter = r
                        notifyDataSetChanged()
                    }
                }
                Unit
            }


            else->{
                activity.mBinding.swipeRefreshLayout.isRefreshing = (value as Boolean)
            }
        }
    }
}
