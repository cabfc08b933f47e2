/*
 * Holds one member's profile and a paged list of that member's reviews, both keyed by userId,
 * which must be set before initLoad. initLoad fetches the profile in a launched task and starts a
 * page refresh, and loadData answers each page request by fetching reviews and merging them into
 * items.
 */
package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.getCommonMemberReviews
import com.tormevia.nmg.net.getCommonMemberUserProfile
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DaldatixMemberProfileViewModel:DaldatixBaseViewModel() {
    private val api: MapCampaignApiService = RepositoryImp()

    var userId :String? = null
    val profile = MutableStateFlow<DaldatixMemberProfileDetail?>(null)
    var exhausted = false

    val items = MutableStateFlow<List<Any>>(emptyList())
    val selectedTab = MutableStateFlow(0)
    fun initLoad(){
        launchTask { loadUserProfile() }
        pageRefresh()
    }


    suspend fun loadUserProfile() {
        // Without a userId nothing is fetched and profile stays null.
        val id = userId ?: return
        profile.emit(api.getCommonMemberUserProfile(id))
    }

    override suspend fun loadData(page: Int, pageSize: Int) {
        // A null or empty userId ends the load before any request is made.
        userId?.takeIf { it.isNotEmpty() } ?: return
        val id = userId
        if (id == null || exhausted) return

        val list = api.getCommonMemberReviews(id, page, pageSize)
        // Page zero replaces the list; later pages are added after the existing rows.
        if (pageIndex == 0) items.emit(list.data)
        else items.emit(items.value + list.data)
        // Set true while the server's total exceeds the rows held: a count of 25 with 20 rows
        // gives true, and 20 with 20 gives false.
        loading.emit(list.summary.count > items.value.size)
    }


    fun onTabSelected(tab: Int) {

        viewModelScope.launch {
            selectedTab.emit(tab)
        }
    }
}
