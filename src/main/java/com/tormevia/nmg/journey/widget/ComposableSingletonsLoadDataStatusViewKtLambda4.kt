/*
 * Passes BoxScope and LoadingStatusData unchanged to LoadDataStatusContent, which is the same call
 * that loadDataStatusContentSlot makes.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal val loadDataStatusContentSlotAlt: @Composable (BoxScope, LoadingStatusData) -> Unit =
    { boxScope, loadingStatusData ->
        LoadDataStatusContent(boxScope, loadingStatusData)
    }
