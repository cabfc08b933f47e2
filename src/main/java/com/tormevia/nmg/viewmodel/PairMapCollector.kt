/*
 * Maps each (item, index) pair to tracking data for the wrapped collector. NewsData and VideoData
 * supply the title, type, id and tags, while any other item yields empty strings and no tags. If
 * the title or type is null, the values go to the crash reporter and null is emitted instead, so
 * downstream must accept null.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.VideoData
import crashreport.CrashReporter
import kotlinx.coroutines.flow.FlowCollector

class PairMapCollector(private val upstream: FlowCollector<ArticleListingClickTrackingData?>) : FlowCollector<Pair<Any, Int>> {
    override suspend fun emit(value: Pair<Any, Int>) {
        val data = value.first
        val index = value.second
        val (title, itemType, itemId, tags) = when (data) {
            is NewsData -> {
                Tuple4(data.title, data.type, data.post_id.toString(), data.tags)
            }
            is VideoData -> {
                Tuple4(data.title, data.item_type ?: "", data.id.toString(), listOf<String>())
            }
            else -> {
                Tuple4("", "", "", listOf<String>())
            }
        }
        val result = if (title != null && itemType != null) {
            // The index fills both index and position; for example, a VideoData with id 7 at index
            // 2 gives (2, title, type, 2, "7", []).
            val item = ArticleListingClickTrackingData(index, title, itemType, index, itemId, tags)
            Log.d("HomeTabViewModel", "return@map Pair(item, $item)")
            item
        } else {
            CrashReporter.getInstance().log("title: $title index: $index mode: 16843134 itemType: $itemType itemId: $itemId either one is null")
            null
        }
        upstream.emit(result)
    }

    // 用于替代Kotlin标准库中缺失的Tuple4类
    private data class Tuple4<T1, T2, T3, T4>(
        val first: T1,
        val second: T2,
        val third: T3,
        val fourth: T4
    )
}
