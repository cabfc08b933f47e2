/*
 * Builds a composable with no parameters that places three LoadDataStatusIndicator calls in one
 * column, spaced 20 dp apart and aligned to the start edge. Each call sits in its own full-width
 * Box with a rectangular background. Every indicator gets a fixed LoadingStatusData, so the output
 * never depends on outside state.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

// Loading, error and "no data" indicators stacked in one column.
@Suppress("ktlint")
internal val loadDataStatusPreviewContent: @Composable () -> Unit =
    {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement =
                Arrangement.spacedBy(
                    20.dp,
                ),
            horizontalAlignment = Alignment.Start,
            content = {
                Box(
                    modifier = Modifier.background(Color.f, RectangleShape).fillMaxWidth(),
                    propagateMinConstraints = false,
                ) {
                    // The loading entry passes null as its third argument, while both of the
                    // entries below pass a string there.
                    LoadDataStatusIndicator(
                        LoadingStatusData(LoadDataStatus.LOADING, false, null),
                    )
                }
                Box(
                    modifier = Modifier.background(Color.f, RectangleShape).fillMaxWidth(),
                    propagateMinConstraints = false,
                ) {
                    // This is the first ERROR entry; it differs from the one below only in its
                    // message, "error".
                    LoadDataStatusIndicator(
                        LoadingStatusData(
                            LoadDataStatus.ERROR,
                            false,
                            "error",
                        ),
                    )
                }
                Box(
                    modifier = Modifier.background(Color.f, RectangleShape).fillMaxWidth(),
                    propagateMinConstraints = false,
                ) {
                    // Although it is labelled "no data", this entry is also built with
                    // LoadDataStatus.ERROR; only its message string sets it apart.
                    LoadDataStatusIndicator(
                        LoadingStatusData(
                            LoadDataStatus.ERROR,
                            false,
                            "no data",
                        ),
                    )
                }
            },
        )
    }
