/*
 * Holds the vote state for map campaigns and keeps it in step with the server through
 * MapCampaignVotingRepository. votingStatusFlow is the shared list of per-option statuses, and
 * every change goes through mergeVotingStatus, which replaces entries that have the same campaign
 * and option pair. setVotingSelection stores the site and seeds unknown options as not voted
 * before asking the server. refreshVoteStatus re-checks every stored option, and a click submits a
 * vote unless the option is already voted. Submit results go out on actionFlow, and a click made
 * without an access token emits a status on eventFlow.
 */
package com.tormevia.nmg.journey.map.voting

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.journey.map.voting.datatype.MapCampaignVotingStatus
import com.tormevia.nmg.journey.map.voting.datatype.VotingResult
import com.tormevia.nmg.journey.map.voting.datatype.VotingSite
import com.tormevia.nmg.journey.map.voting.datatype.isVotingItemOptionIdVoted
import com.tormevia.nmg.journey.map.voting.datatype.toVotingKey
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MapCampaignVotingViewModel : BaseViewModel() {
    private val viewModelRef = this@MapCampaignVotingViewModel

    private val repository = MapCampaignVotingRepository()
    override val dispatcherProvider: AdConfigProvider = DispatcherProviderImpl()
    val viewModelAlias = this@MapCampaignVotingViewModel
    private val preferences: AppPreferences = NmgApplication.instance!!.appPreferences()
    val votingStatusFlow = MutableStateFlow(listOf<MapCampaignVotingStatus>())
    /**
     * These shared flows have no replay, so an emission made while nothing collects is not
     * delivered later.
     */
    private val eventChannel = MutableSharedFlow<MapCampaignVotingStatus>()
    private val actionChannel = MutableSharedFlow<VotingResult>()
    val eventFlow = eventChannel.asSharedFlow()
    val actionFlow = actionChannel.asSharedFlow()
    /**
     * Stays Map until setVotingSelection sets it; submitVote sends whichever site was set last.
     */
    private var selectedSite = VotingSite.Map

    fun setVotingSelection(
        votingSite: VotingSite,
        campaignKey: String,
        votingItemOptionIdList: List<Int>
    ) {
        selectedSite = votingSite
        val votingStatusFlow = votingStatusFlow.value
        // Only options with no stored entry for this campaign are seeded, so a known voted status
        // is not reset. For example, with (k,1,voted) stored and ids [1, 2], only (k,2,false) is
        // added.
        mergeVotingStatus(votingItemOptionIdList.filter { votingItemOptionId ->
            votingStatusFlow.none { it.campaignKey == campaignKey && it.votingItemOptionId == votingItemOptionId }
        }.map { MapCampaignVotingStatus(campaignKey, it, false) })
        // All ids are still checked, including known ones, so the server result can update them.
        checkVoteStatus(campaignKey, votingItemOptionIdList)
    }

    fun refreshVoteStatus() {
        val token = preferences.accessToken
        // Without an access token no request is made, and the stored statuses stay as they are.
        if (token.isNullOrEmpty()) return
        // Groups a snapshot by campaign, so stored (a,1), (a,2), (b,5) give one check for a with
        // [1, 2] and one for b with [5].
        votingStatusFlow.value.toList()
            .groupBy({ it.campaignKey }, { it.votingItemOptionId })
            .forEach { (campaignKey, votingItemOptionIdList) ->
                checkVoteStatus(campaignKey, votingItemOptionIdList)
            }
    }

    fun onClickVotingButton(votingItemOptionId: Int, campaignKey: String) {
        val alreadyVoted =
            votingStatusFlow.value.isVotingItemOptionIdVoted(
                campaignKey,
                votingItemOptionId
            )
        // An option already stored as voted is never resubmitted.
        if (alreadyVoted) return
        val token = preferences.accessToken
        if (token.isNullOrEmpty()) {
            // The emitted status carries isVoted false. The method does not return here, so the
            // submit below still runs.
            viewModelScope.launch(dispatcherProvider.adConfig) {
                eventChannel.emit(MapCampaignVotingStatus(campaignKey, votingItemOptionId, false))
            }
        }
        submitVote(votingItemOptionId, campaignKey)
    }

    fun checkVoteStatus(
        campaignKey: String,
        votingItemOptionIdList: List<Int>,
    ) {
        val token = preferences.accessToken
        if (token.isNullOrEmpty()) return
        // Runs on the remoteConfig dispatcher and merges whatever comes back; an empty reply
        // changes nothing because mergeVotingStatus returns early.
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            mergeVotingStatus(repository.checkVotingStatus(campaignKey, votingItemOptionIdList))
        }
    }

    fun submitVote(optionId: Int, campaignKey: String) {
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            // On success the option is stored as voted before Success is emitted. A false result
            // emits Failed and leaves the list unchanged.
            if (repository.submitVoting(selectedSite, campaignKey, optionId)) {
                mergeVotingStatus(listOf(MapCampaignVotingStatus(campaignKey, optionId, true)))
                actionChannel.emit(VotingResult.Success)
            } else {
                actionChannel.emit(VotingResult.Failed)
            }
        }
    }

    fun mergeVotingStatus(status: List<MapCampaignVotingStatus>) {
        if (status.isEmpty()) return
        // Keys are (campaignKey, optionId) pairs. Merging (k,2,true) into
        // [(k,1,false),(k,2,false)] gives [(k,1,false),(k,2,true)], and new entries move to the
        // end.
        val selectedList = status.map { it.toVotingKey() }
        val list = votingStatusFlow.value.toMutableList()
        // Replace the stored entries that the new statuses cover
        list.removeAll { it.toVotingKey() in selectedList }
        list += status
        // The state is replaced with a new list, so collectors of votingStatusFlow receive a fresh
        // value.
        votingStatusFlow.update { list }
        Log.d("MapCampaignVotingViewModel", "voteStatusList: $list")
    }

    sealed class Action {}

    sealed class Event {
        data class OnClickVotingButton(
            val campaignKey: String,
            val votingItemOptionId: Int
        ) : Event()
    }
}
