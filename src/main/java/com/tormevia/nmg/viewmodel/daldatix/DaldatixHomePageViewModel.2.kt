package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.daldatix.vmodel.DaldatixHomePageVM
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DaldatixHomePageViewModel : BaseViewModel() {
    private val api: MapCampaignApiService = RepositoryImp()

    private val items = MutableStateFlow<List<Any>>(emptyList())

    private val loading = MutableStateFlow(false)

    val visibleItems: StateFlow<List<Any>> = items  // UI 直接收集
    /**
     * Builds the home feed in a fixed order: carousel, review banners, jetso list, hot products,
     * KOL banner, then the review section. Never throws; on any failure the rows gathered so far
     * are returned as a partial feed.
     */
    suspend fun loadHomeItems(): ArrayList<Any> {
        val collected = ArrayList<Any>()
        try {
            val home = api.getDaldatixHomePageData()
            home.slideshow?.let {
                // An empty slideshow adds no carousel row, so the feed never holds an empty
                // carousel.
                if (it.isNotEmpty()) collected.add(DaldatixHomePageVM.generateCarouselItem(it))
            }
            home.banner?.let { collected.addAll(it.map { banner -> DaldatixHomePageVM.generateReviewBanner(banner) }) }
            home.jetso?.let {
                if (it.isNotEmpty()) collected.add(DaldatixHomePageVM.generateJetsoList(it))
            }

            val hotData = api.getHomeHotProductList()
            hotData.data?.let {
                if (it.isNotEmpty()) collected.add(DaldatixHomePageVM.generateHotProductList(it))
            }
            // The KOL banner is added unconditionally, so even an empty hot list leaves at least
            // this row once the two earlier calls succeed.
            collected.add(DaldatixHomePageVM.generateKolBanner())

            val page = api.getLatestReviews()
            val reviews = page.data
            // Header, pinned cards and review cells appear only when the latest-reviews page has
            // data; pinned cards alone never produce a section.
            if (!reviews.isNullOrEmpty()) {
                collected.add(DaldatixHomePageVM.generateReviewHeader())
                // Pinned cards go before the regular review cells, just below the header.
                collected.addAll(page.pinData.orEmpty().map { DaldatixHomePageVM.generateReviewCard(it) })
                collected.addAll(reviews.map { review -> DaldatixHomePageVM.generateReviewCell(review) })
            }

        } catch (e: Exception) {
            // whatever was collected before the failure is still returned
        }


        return collected
    }

    fun onInitialized() {
        viewModelScope.launch(CoroutineContextProvider.launchContext()) {
            // 1) 首次载入：items 可能先空
            val firstBatch = loadHomeItems()
            // Emits even when loading failed entirely, so the UI receives an empty list rather
            // than waiting.
            items.emit(firstBatch)
        }
    }
}
