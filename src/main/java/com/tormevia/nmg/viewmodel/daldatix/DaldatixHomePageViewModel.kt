package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.vmodel.DaldatixHomePageVM
import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixHomePageViewModel {
    var loading = MutableStateFlow(false)
    var items = MutableStateFlow<List<Any>>(emptyList())

    suspend fun onInitialized() {
        // Loading goes true before the fetch so observers see the busy state for the whole call,
        // including the fallback path.
        loading.emit(true)
        try {
            val data = getData()
            items.emit(data)
        }
        catch (ex: Exception) {
            // on failure show only the KOL banner
            items.emit(listOf(DaldatixHomePageVM.generateKolBanner()))
        }
        finally {
            // Runs after success or failure alike, so loading is always reset to false when
            // onInitialized returns.
            loading.emit(false)
        }
    }

    private suspend fun getData(): List<Any> {
        TODO()
    }
}
