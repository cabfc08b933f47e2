/*
 * Builds the home page's row list: onInitialized raises loading, gets rows via getData and
 * loadHomeItems, publishes them to items and clears loading in finally. loadHomeItems calls three
 * endpoints in turn and maps each non-empty section to rows in a fixed order. An exception stops
 * the sequence and returns the rows built so far.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.vmodel.DaldatixHomePageVM
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DaldatixHomePageViewModel : BaseViewModel() {
    private val api: MapCampaignApiService = RepositoryImp()

    var loading = MutableStateFlow(false)
    var items = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Read-only view of the flow that items holds when the object is built, so each emit to items
     * reaches collectors of this property.
     */
    val visibleItems: StateFlow<List<Any>> = items  // UI 直接收集

    suspend fun onInitialized() {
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
            // Runs on success and on failure alike, so the loading indicator is always cleared.
            loading.emit(false)
        }
    }

    suspend fun loadHomeItems(): ArrayList<Any> {
        val collected = ArrayList<Any>()
        try {
            val home = api.getDaldatixHomePageData()
            home.slideshow?.let {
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
            // Added only after the hot-product call returns, so a failure in either earlier call
            // leaves the KOL banner out.
            collected.add(DaldatixHomePageVM.generateKolBanner())

            val page = api.getLatestReviews()
            val reviews = page.data
            // The header and pinned cards appear only when the latest-reviews list has entries;
            // with two pins and five reviews this adds eight rows.
            if (!reviews.isNullOrEmpty()) {
                collected.add(DaldatixHomePageVM.generateReviewHeader())
                collected.addAll(page.pinData.orEmpty().map { DaldatixHomePageVM.generateReviewCard(it) })
                collected.addAll(reviews.map { review -> DaldatixHomePageVM.generateReviewCell(review) })
            }

        } catch (e: Exception) {
            // whatever was collected before the failure is still returned
        }


        return collected
    }

    private suspend fun getData(): List<Any> {
        return loadHomeItems()
    }
}
