/*
 * Loads a reward by slug into rewardDetail and sets the share title and link. It emits a header
 * row, one view model per content block with the first flagged, and then one related-products row.
 */
package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import kotlinx.coroutines.launch

fun DaldatixRewardDetailViewModel.onInitialized(slug: String) =
    viewModelScope.launch {
        isLoading.emit(true)
        try {
            // When data is null, nothing is emitted to rewardDetail and the share fields keep
            // their previous values. A thrown error, by contrast, emits an empty list.
            api.getRewardDetail(slug).data?.let { data ->
                shareTitle = data.share_title
                shareLink = data.share_link
                val dataList = mutableListOf<Any>()
                dataList.add(NewsArticleVModel.generateDaldatixRewardHeader(data))

                dataList.addAll(data.content?.mapIndexed { index, it ->
                    NewsArticleVModel.generateVModel(null, it, index == 0)
                } ?: emptyList())

                // A null or empty relate_product adds no row.
                data.relate_product?.let { relatedProducts ->
                    if (relatedProducts.isNotEmpty()) {
                        dataList.add(NewsArticleVModel.generateDaldatixRelatedProducts(relatedProducts))
                    }
                }
                rewardDetail.emit(dataList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rewardDetail.emit(emptyList())
        } finally {
            isLoading.emit(false)
        }
    }
