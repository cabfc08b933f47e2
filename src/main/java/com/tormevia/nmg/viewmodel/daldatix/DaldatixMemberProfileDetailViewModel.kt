/*
 * Keeps the selected tab index in a state flow, starting at tab 0, which onTabSelected replaces
 * with the given index; onInitLoad delegates to loadUserProfile.
 */
package com.tormevia.nmg.viewmodel.daldatix

import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixMemberProfileDetailViewModel {
    var selectedTab = MutableStateFlow(0)

    suspend fun onInitLoad() {
        loadUserProfile()
    }

    suspend fun onTabSelected(index: Int) {
        selectedTab.emit(index)
    }

    private suspend fun loadUserProfile() {

    }

    suspend fun loadData(page: Int, size: Int) {
    }
}
