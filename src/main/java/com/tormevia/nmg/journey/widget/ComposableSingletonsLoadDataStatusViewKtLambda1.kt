/*
 * Holds a composable lambda that passes its BoxScope and LoadingStatusData, unchanged and in
 * order, to LoadDataStatusContent.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal val loadDataStatusContentSlot: @Composable (BoxScope, LoadingStatusData) -> Unit =
    { boxScope, loadingStatusData ->
        LoadDataStatusContent(boxScope, loadingStatusData)
    }
