/*
 * Loads one review by slug into a list of view models: a header, one item per content block with
 * only the first flagged, a footer, then related reviews when any exist. The list is built locally
 * and emitted in finally, so a failure still publishes whatever was added before it and clears
 * isLoading.
 */
package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import kotlinx.coroutines.launch

fun DaldatixReviewDetailViewModel.onInitialized(slug: String) =
    viewModelScope.launch {
        isLoading.emit(true)
        val copy = mutableListOf<NewsArticleVModel>()
        try {
            val output = api.getReviewDetail(slug)
            output.data?.run {
                shareTitle = share_title
                shareLink = share_link

                copy.apply {
                    add(NewsArticleVModel.generateDaldatixReviewHeader(this@run))
                    // Null content adds no items between header and footer.
                    addAll(content?.mapIndexed { index, content ->
                        NewsArticleVModel.generateVModel(
                            null,
                            content,
                            index == 0
                        )
                    } ?: listOf())
                    add(NewsArticleVModel.generateDaldatixReviewFooter(this@run))
                }

                // This fetch runs only when the detail data is non-null, and an empty related list
                // adds no row.
                val related = api.getRelatedReviews(id!!)
                if (related.data.isNullOrEmpty().not())
                    copy.add(NewsArticleVModel.generateDaldatixRelatedReviews(related.data.orEmpty()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            reviewDetail.emit(copy)
            isLoading.emit(false)
        }
    }
