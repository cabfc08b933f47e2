/*
 * Handles values from several map and voting flows with one collector type: eventType, fixed at
 * construction, picks the branch, and each emitted value is handled by that branch alone. Most
 * branches cast value to the type their flow emits, so an instance must only collect the flow it
 * was built for. All work goes through activity: its view models, its fragment manager, toasts and
 * web views. NmgApplication.instance must be set before branches 1 or 2 run.
 */
package com.tormevia.nmg.journey.map.core

import android.os.Bundle
import android.widget.Toast

import com.tormevia.nmg.NmgApplication

import com.quatavia.mobile.design.widgets.dining.DiningRestaurantDetail
import com.tormevia.nmg.journey.campaign.dialog.LoginInvitationDialog
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.journey.map.voting.datatype.MapCampaignVotingStatus
import com.tormevia.nmg.journey.map.voting.datatype.VotingResult
import com.tormevia.nmg.journey.map.voting.datatype.VotingSite

import hk.gotrip.mobileapp.R

import java.net.URLDecoder

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import com.tormevia.nmg.activity.openWebView

class MapEventCollector(
    private val activity: MapCoreActivity,
    private val eventType: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (eventType) {
            0 -> {
                // Only a Banner value turns the chips on; other sheet types leave chip visibility
                // as it is.
                if (value == MapBottomSheetType.Banner) {
                    activity.mapViewModel.setChipVisibility(true)
                }
            }

            1 -> {
                // A null value yields null ids, so the signed-out check still runs but no
                // selection is stored.
                val modeProp = value as DiningRestaurantDetail?
                val campaignId = modeProp?.campaignId
                val votingItemOptionId = modeProp?.votingItemOptionId
                // Without a signed-in user the voting state is cleared.
                if (NmgApplication.instance!!.appPreferences().accessToken.isNullOrEmpty()) {
                    activity.votingViewModel.viewModelAlias.votingStatusFlow.update { emptyList() }
                }
                // A selection is set only when both ids exist; for example, campaignId 7 with
                // option 12 stores [12] for campaign 7 on the Map site.
                if (campaignId != null && votingItemOptionId != null) {
                    activity.votingViewModel.viewModelAlias.setVotingSelection(
                        VotingSite.Map,
                        campaignId,
                        listOf(votingItemOptionId),
                    )
                }
            }

            2 -> {
                // Applies the same signed-out reset as branch 1 without touching the selection;
                // value itself is ignored.
                if (NmgApplication.instance!!.appPreferences().accessToken.isNullOrEmpty()) {
                    activity.votingViewModel.viewModelAlias.votingStatusFlow.update { emptyList() }
                }
            }

            3 -> {
                // value must be a MapCampaignVotingStatus; it travels in the dialog arguments as a
                // Serializable, and the dialog is tagged with its class name.
                val status = value as MapCampaignVotingStatus
                LoginInvitationDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("IS_FROM_ACTIVITY", true)
                        putSerializable("ARG_MAP_CAMPAIGN_VOTING_STATUS", status)
                    }
                }.show(
                    activity.getSupportFragmentManager(),
                    LoginInvitationDialog::class.java.simpleName,
                )
            }

            4 -> {
                // Any value other than VotingResult.Success, including null, shows the failure
                // text; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(
                    activity,
                    activity.getString(
                        if (value == VotingResult.Success) {
                            R.string.voted
                        } else {
                            R.string.voted_failed
                        }
                    ),
                    0,
                ).show()
            }

            else -> {
                // Every other eventType expects a URL-encoded String, decoded as UTF-8 before it
                // is opened; a value of any other type fails this cast.
                val url = value as String
                openWebView(
                    activity,
                    URLDecoder.decode(
                        url,
                        Charsets.UTF_8.name()
                    )
                )
            }
        }
    }
}
