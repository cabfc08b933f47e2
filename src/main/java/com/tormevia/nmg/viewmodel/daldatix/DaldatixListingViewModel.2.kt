package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixListingViewModel:DaldatixBaseViewModel() {
    private val api: MapCampaignApiService = RepositoryImp()

    private val items = MutableStateFlow<List<Any>>(emptyList())

    override suspend fun loadData(
        page: Int,
        pageSize: Int
    ) {
        val list = api.getItrialerUserList(page, pageSize)
        // Page zero replaces the list; later pages are put in front of the existing rows, not
        // after them.
        if (pageIndex == 0) items.emit(list.data)
        else items.emit( list.data + items.value)
        // Stays true while the server's total count exceeds the rows held, e.g. count 45 with 40
        // held gives true.
        loading.emit(list.summary.count > items.value.size)

    }


}
