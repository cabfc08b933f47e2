package com.tormevia.nmg.viewmodel.daldatix

class DaldatixListingViewModel {

    suspend fun loadData(page: Int, size: Int) {
    }
}
