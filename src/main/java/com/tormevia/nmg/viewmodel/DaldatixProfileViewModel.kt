package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.daldatix.DaldatixUserProfile
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The plain form of DaldatixProfileViewModel.java (kept out of the build): the signed-in user's daldaTix profile,
 * its selected tab and the back event; each action runs its piece (DaldatixProfileViewModelOnInitialized1 and the
 * others beside this file) in the view model's scope.
 */
class DaldatixProfileViewModel : BaseViewModel() {
    /**
     * Typed as MapCampaignApiService, so the pieces see only that interface's calls.
     */
    @JvmField
    val repository: MapCampaignApiService = RepositoryImp()

    @JvmField
    val currentItem = MutableStateFlow<DaldatixUserProfile?>(null)

    @JvmField
    val tabIndex = MutableStateFlow(0)

    @JvmField
    val isLoading = MutableStateFlow(false)

    /**
     * No replay or buffer: a back event emitted while nothing collects is lost.
     */
    @JvmField
    val events = MutableSharedFlow<Unit>()

    fun didClickBack() {
        // Each action launches its own coroutine, so two quick taps can run their pieces at the
        // same time.
        launch { DaldatixProfileViewModelDidClickBackButton1(this@DaldatixProfileViewModel) }
    }

    fun onTabSwitch(tab: Int) {
        launch { DaldatixProfileViewModelDidTabSwitch1(this@DaldatixProfileViewModel, tab) }
    }

    /** A page swiped to in the pager selects its tab, as a tab tapped does. */
    fun selectPage(index: Int) = onTabSwitch(index)

    fun onInitialized() {
        launch { DaldatixProfileViewModelOnInitialized1(this@DaldatixProfileViewModel) }
    }
}
