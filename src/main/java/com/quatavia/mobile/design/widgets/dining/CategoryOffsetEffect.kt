/*
 * Starts a collection of updateOffsetY that hands each value to an OffsetCollector built from the
 * screen height and offsetY.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

// LaunchedEffect body: starts collecting offset updates in the given scope.
internal class CategoryOffsetEffect(
    private val scope: CoroutineScope,
    private val updateOffsetY: SharedFlow<Float>,
    private val screenHeightPx: Float,
    private val offsetY: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        System.out.println("mapcore#MapCampaignCategoryListView#LaunchedEffect")
        // Collection runs in the stored scope rather than p1, so invoke returns at once and the
        // collection is not cancelled with p1. A SharedFlow collect never completes, so each call
        // adds one more collector.
        scope.launch {
            updateOffsetY.collect(OffsetCollector(screenHeightPx, offsetY))
        }
    }
}
