/*
 * Lays out the pull-to-refresh container. A nested scroll connection turns drags into deltas on
 * the state's fix flow, and a collector, started once, applies them to scrollPosition. The header,
 * footer and indicator are all offset from that position. While pulling, the indicator shows a
 * growing arrow; once the state is finished, it shows a spinner.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import app.theme.LocalColorsHolder.LocalColors as LocalAppColors

class SmartSwipeRefreshContent(
    val state: SmartSwipeRefreshState,
    val onRefresh: suspend () -> Unit,
    val header: @Composable () -> Unit,
    val footer: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(maxOffset: Dp) {
        // Rebuilt only when maxOffset or state changes. The value of maxOffset in dp is the
        // connection's fling offset, so a refresh needs a release at 90 percent of it.
        val smartSwipeRefreshNestedScrollConnection = remember(maxOffset, state) {
            SmartSwipeRefreshNestedScrollConnection(state, maxOffset.value) { onRefresh() }
        }

        Box(
            modifier = Modifier.nestedScroll(smartSwipeRefreshNestedScrollConnection),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The header starts a full max offset above the top and slides down with the pull
            Box(modifier = Modifier.offset(y = (state.scrollPosition - maxOffset.value).dp)) {
                header()
            }
            // The footer moves down by exactly the pulled amount.
            Box(modifier = Modifier.offset(y = state.scrollPosition.dp)) {
                footer()
            }
            // A 50 dp pull gives progress 1, and a 25 dp pull gives 0.5; a pull of 150 dp reaches
            // the arrow's full tension range of 3.
            val progress = state.scrollPosition * 1F / 50F
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (if (state.isFinished) state.scrollPosition / 2 else (state.scrollPosition + 40) / 2).dp)
            ) {
                Canvas(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                    onDraw = remember(progress, state) { CircleIndicatorDrawer(progress, state) },
                )
                if (state.isFinished) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Center),
                        color = LocalAppColors.current.primarySecondary,
                        strokeWidth = 2.5f.dp,
                    )
                } else {
                    SwipeIndicator(
                        progress,
                        LocalAppColors.current.primarySecondary,
                        Modifier.align(Alignment.Center),
                    )
                }
            }
        }

        // A holder refreshed on every composition, so the long-lived collector reads the current
        // density rather than the one from its launch.
        val densityRef = Ref.ObjectRef<Density>()
        densityRef.element = LocalDensity.current
        // Keyed on Unit, the collection starts once and is not restarted by recomposition; new
        // density reaches it only through densityRef.
        LaunchedEffect(Unit) {
            state.fix.collect(SmartSwipeRefreshCollector(densityRef, state, maxOffset))
        }
    }
}
