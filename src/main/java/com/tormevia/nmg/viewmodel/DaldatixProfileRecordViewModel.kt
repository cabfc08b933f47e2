package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.daldatix.RecordData
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow
import com.tormevia.nmg.viewmodel.loadRecord as loadRecordPage

/**
 * The plain form of DaldatixProfileRecordViewModel.java (kept out of the build): the signed-in user's daldaTix
 * reward records, a page of 20 at a time. loading holds the shown page's index, count the number of all records.
 */
class DaldatixProfileRecordViewModel : BaseViewModel() {
    val _repository = RepositoryImp()

    @JvmField
    val loading = MutableStateFlow(0)

    @JvmField
    val items = MutableStateFlow<List<RecordData>>(emptyList())

    @JvmField
    val count = MutableStateFlow(0)

    val busy = MutableStateFlow(false)

    /** The same flows under the names the record page collects. */
    val recordResult get() = items
    /**
     * pageIndex and loading are one flow, so a write through either is seen by both.
     */
    val pageIndex get() = loading

    /** A page asked for while one loads is dropped, not queued. */
    fun loadRecord(page: Int) {
        if (busy.value) return
        // loadRecordPage is the top-level loadRecord imported under another name. The bare name
        // would call this member again.
        launch { loadRecordPage(page) }
    }
}
