/*
 * Receives values from the flows that the news detail screen collects. The caseId picks how each
 * value is cast and applied: updating the first article, updating voting statuses, opening a login
 * invitation dialog, or showing a vote result toast. Every branch acts on the NewsDetailFragment
 * passed in.
 */
package com.tormevia.nmg.activity.newsdetail

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.tormevia.nmg.journey.campaign.dialog.LoginInvitationDialog
import com.tormevia.nmg.journey.map.voting.datatype.MapCampaignVotingStatus
import com.tormevia.nmg.journey.map.voting.datatype.VotingResult
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.widget.NewsDetailView2
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.FlowCollector

class NewsDetailFlowCollector(private val fragment: NewsDetailFragment, private val caseId: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(t: Any?) {
        when (caseId) {
            0 -> {
                // Case 0: the popup view model is set on the view before the first article is
                // passed to it.
                val newsDetails = t as NewsDetail
                Log.i("GetNewsDetail", "firstArticle collect ${newsDetails.id}, ${newsDetails.title}")
                (fragment.binding.f as NewsDetailView2).setInAppPopUpNotificationVM(fragment.inAppPopupViewModel);
                (fragment.binding.f as NewsDetailView2).updateFirstArticle(newsDetails)
            }
            1 -> {
                (fragment.binding.f as NewsDetailView2).updateVotingStatuses(
                    t as List<MapCampaignVotingStatus>
                )
            }
            2 -> {
                // Case 2: a local val named fragment hides the property, so the host has to be
                // reached as this.fragment.
                val mapCampaignVotingStatus = t as MapCampaignVotingStatus

                val fragment = LoginInvitationDialog()
                val bundle = Bundle()
                // The dialog is told it does not open from an activity, and it gets the voting
                // status as a Serializable argument.
                bundle.putBoolean("IS_FROM_ACTIVITY", false)
                bundle.putSerializable(
                    "ARG_MAP_CAMPAIGN_VOTING_STATUS",
                    mapCampaignVotingStatus
                )
                fragment.arguments = bundle
                fragment.show(
                    this.fragment.childFragmentManager, LoginInvitationDialog::class.java.simpleName
                )
            }
            else -> {
                // Default case: only VotingResult.Success shows the voted text, and any other
                // result shows voted_failed.
                val toastString = if ((t as VotingResult) == VotingResult.Success) {
                    this.fragment.getString(R.string.voted)
                } else {
                    this.fragment.getString(R.string.voted_failed)
                }
                Toast.makeText(this.fragment.requireActivity(), toastString, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

}
