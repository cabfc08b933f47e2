/*
 * Loads one event by slug into eventDetail. The first row is a header built from the event,
 * followed by one view model per content block, with only the first block flagged. isLoading
 * brackets the request.
 */
package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import kotlinx.coroutines.launch

fun DaldatixEventDetailViewModel.onInitialized(slug: String) =
    viewModelScope.launch {
        isLoading.emit(true)
        val copy = mutableListOf<NewsArticleVModel>()
        try {
            api.getEventDetail(slug).run {
                copy.add(NewsArticleVModel.generateDaldatixEventHeader(this))
                // A null content list leaves only the header row.
                copy.addAll(content?.mapIndexed { index, content ->
                    NewsArticleVModel.generateVModel(null, content, index == 0)
                } ?: listOf())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Always emits, so a failure publishes an empty list and loading is always cleared.
            eventDetail.emit(copy)
            isLoading.emit(false)
        }
    }
