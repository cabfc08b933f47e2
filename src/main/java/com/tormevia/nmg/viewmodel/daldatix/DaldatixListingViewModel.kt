package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixListingViewModel:DaldatixBaseViewModel() {
    private val api: RepositoryImp = RepositoryImp()

    val items = MutableStateFlow<List<Any>>(emptyList())

    override suspend fun loadData(
        page: Int,
        pageSize: Int
    ) {
        val list = api.getItrialerUserList(page, pageSize)
        // Page zero replaces the list; later pages are put after the existing rows.
        if (page == 0) items.emit(list.data)
        else items.emit( items.value + list.data)
        // Stays true while the server's total count exceeds the rows held, e.g. count 45 with 40
        // held gives true.
        hasMore.emit(list.summary.count > items.value.size)

    }


}
