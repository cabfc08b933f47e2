package com.tormevia.nmg.viewmodel

import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MainViewModel(
    repository: RepositoryImp, preferences: AppPreferences
) : BaseViewModel(), androidx.lifecycle.i_2 {

    private val repository: MapCampaignApiService = repository
    private val trackable = g4_2.i
    internal val tabIndex = t0_2<Int>(0)
    internal val selectedTab = t0_2<Int>(0)

    val videoButtonFlow = MutableSharedFlow<Unit>()

    init {
        // Starts on viewModelScope's default dispatcher, with no dispatcher given.
        viewModelScope.launch(block = initTrackingAction(this))
    }

    /**
     * Only three of the six lifecycle callbacks forward to t_2; the rest do nothing.
     */
    override fun a(owner: g0_2) {
        t_2.e(owner)
    }

    override fun k(owner: g0_2) {
        t_2.f(owner)
    }

    override fun g(owner: g0_2) {
    }

    override fun i(owner: g0_2) {
    }

    override fun b(owner: g0_2) {
        t_2.d(owner)
    }

    override fun j(owner: g0_2) {
    }

    fun onVideoButtonClick(){
        launchTask(onVideoButtonClickAction(this))
    }

    fun updateTabIndex(index: Int) {
        // Saves the previous selection into tabIndex before overwriting it, so tabIndex trails
        // selectedTab by one change; on the first call both hold 0.
        selectedTab.d()?.let { tabIndex.k(it) }
        selectedTab.k(index)
    }

}
