/*
 * Loads one reward's detail and flattens it into a list of row models for display, which it emits
 * through rewardDetail while isLoading brackets the request. The api field is lateinit and is cast
 * to RepositoryImp, so it must be set before loadRewardDetail is called.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.model.daldatix.DaldatixRewardDetail
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixRewardDetailViewModel: BaseViewModel() {

    lateinit var api: MapCampaignApiService
    val rewardDetail: MutableStateFlow<List<Any?>> = MutableStateFlow(listOf())
    val isLoading = MutableStateFlow(false)
    var shareTitle: String? = null
    var shareLink: String? = null

    suspend fun loadRewardDetail(slug: String?) {
        isLoading.emit(true)
        try {
            // If the cast or the request throws, the catch below empties the list instead of
            // keeping the old rows.
            val content = (api as RepositoryImp).getRewardDetail(slug)
            (content as ResponseData<DaldatixRewardDetail>).data?.let { data ->
                shareTitle = data.share_title
                shareLink = data.share_link
                val dataList = mutableListOf<Any>()
                // Rows come in this order: one header, then the content blocks with only index 0
                // flagged as first, then a related-products row if that list is non-empty. For
                // example, 3 content blocks and 2 related products give 5 rows.
                dataList.add(NewsArticleVModel.generateDaldatixRewardHeader(data))

                dataList.addAll(data.content?.mapIndexed { index, it ->
                    NewsArticleVModel.generateVModel(null, it, index == 0)
                } ?: emptyList())

                data.relate_product?.let { relatedProducts ->
                    if (relatedProducts.isNotEmpty()) {
                        dataList.add(NewsArticleVModel.generateDaldatixRelatedProducts(relatedProducts))
                    }
                }
                // When data is null, nothing is emitted and the previous list stays.
                rewardDetail.emit(dataList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rewardDetail.emit(emptyList())
        } finally {
            isLoading.emit(false)
        }
    }

}
