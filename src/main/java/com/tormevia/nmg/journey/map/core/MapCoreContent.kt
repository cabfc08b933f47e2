/*
 * Composes the map screen as a column that holds a header box, with a clickable button and a bold
 * title, followed by MapCoreViews.MapCoreLayout. It launches the startup block in coroutineScope
 * on first composition and again whenever activity changes. The constructor values from isLoading
 * through searchQuery are never read here and are only passed on to the main and sheet content
 * lambdas. The startup block, the click action and the layout callback are read back from the
 * composer and rebuilt only when their condition below holds.
 */
package com.tormevia.nmg.journey.map.core

import androidx.compose.foundation.layout.x1
import androidx.compose.material.k5_2
import androidx.compose.material.p2_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2
import com.tormevia.nmg.journey.map.core.view.MapCoreViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.internal.c_2
import typography.TextSizes
import unit.DensityScope

/** Content of the map screen: a header with an icon button and title above the map layout. */
class MapCoreContent(
    val density: DensityScope,
    val coroutineScope: c_2,
    val activity: MapCoreActivity,
    val totalHeight: Float,
    val headerHeight: Float,
    val isLoading: f1_2,
    val selectedCategory: f1_2,
    val markers: f1_2,
    val cameraPosition: f1_2,
    val pendingRoute: f1_2,
    val selectedMarker: f1_2,
    val errorMessage: f1_2,
    val isSheetOpen: f1_2,
    val userLocation: f1_2,
    val zoomLevel: f1_2,
    val routePolyline: f1_2,
    val searchQuery: f1_2
) : (l_2, Int) -> Unit {

    override fun invoke(composer: l_2, changed: Int) {
        val defaultMode = MapCoreActivity.DEFAULT_MODE
        // Only the low two bits of changed are tested. For changed = 6, 6 and 3 = 2, so if x()
        // also holds only L() runs and nothing below is emitted. For changed = 7, 7 and 3 = 3, so
        // the else branch is always taken.
        if ((changed and 3) == 2 && (composer as p_2).x()) {
            composer.L()
        } else {
            // Space left below the header: totalHeight 800 and headerHeight 120 give toDp(680),
            // and a header taller than the total gives a negative value. Only MapCoreSheetContent
            // uses it.
            val bottomPadding = density.toDp(totalHeight - headerHeight)
            val composerImpl = composer as p_2
            val activityChanged = composerImpl.h(activity)
            var launchBlock = composerImpl.H()
            val empty = androidx.compose.runtime.k_2.a
            // The block is rebuilt when h(activity) returns true or H() yields the sentinel a, so
            // each new activity instance gets a fresh MapCoreStartupBlock and launch; otherwise
            // the earlier block is reused.
            if (activityChanged || launchBlock === empty) {
                launchBlock = MapCoreStartupBlock(activity, null)
                composerImpl.c0(launchBlock)
                // The launch runs only when the block is created, not on every recomposition.
                a0_2.A(coroutineScope, null, null, launchBlock as suspend CoroutineScope.() -> Unit, 3)
            }

            val modifier = androidx.compose.ui.m_2.a
            val fillMaxSize = x1.c

            // Column filling the screen
            val columnPolicy = androidx.compose.foundation.layout.t_2.a(
                androidx.compose.foundation.layout.j_2.c,
                androidx.compose.ui.b_2.p, composerImpl, 0
            )
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.d(composerImpl, fillMaxSize)
            val nodeFactory = androidx.compose.ui.node.g.b
            composerImpl.W()
            // O chooses between l(nodeFactory) and f0(). After that, the measure policy, locals,
            // hash and modifier are applied in that order, and the header box below repeats the
            // same sequence with its own values.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.f0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g.g
            androidx.compose.runtime.q_2.b0(composerImpl, setMeasurePolicy, columnPolicy)
            val setLocals = androidx.compose.ui.node.g.f
            androidx.compose.runtime.q_2.b0(composerImpl, setLocals, columnLocals)
            val setHash = androidx.compose.ui.node.g.j
            // The hash setter is skipped when O is false and H() already equals the hash read
            // before W().
            if (composerImpl.O || composerImpl.H() != columnHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.F(columnHash, composerImpl, columnHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.g.d
            androidx.compose.runtime.q_2.b0(composerImpl, setModifier, columnModifier)

            // Header box
            val headerModifier = androidx.compose.foundation.f_2.f(
                x1.c(x1.a, headerHeight),
                androidx.compose.ui.graphics.x_2.f, androidx.compose.ui.graphics.h0_2.a
            )
            val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
            val boxHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val boxModifier = androidx.compose.ui.a_2.d(composerImpl, headerModifier)
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.f0()
            }
            androidx.compose.runtime.q_2.b0(composerImpl, setMeasurePolicy, boxPolicy)
            androidx.compose.runtime.q_2.b0(composerImpl, setLocals, boxLocals)
            if (composerImpl.O || composerImpl.H() != boxHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.F(boxHash, composerImpl, boxHash, setHash)
            }
            androidx.compose.runtime.q_2.b0(composerImpl, setModifier, boxModifier)
            val boxScope = androidx.compose.foundation.layout.q_2.a
            val buttonModifier = x1.k(boxScope.a(modifier, androidx.compose.ui.b_2.g), 30f)
            val actionChanged = composerImpl.h(activity)
            var onClick = composerImpl.H()
            // Rebuilt when activity changes, so the button's MapCoreActivityAction wraps the
            // current activity and not one from an earlier composition.
            if (actionChanged || onClick === empty) {
                onClick = MapCoreActivityAction(activity, 3)
                composerImpl.c0(onClick)
            }
            p2_2.a(onClick as () -> Unit, buttonModifier, true, null, MapCoreComposables.content, composerImpl, 24960, 8)
            val titleModifier = androidx.compose.foundation.layout.b_2.w(
                boxScope.a(modifier, androidx.compose.ui.b_2.h),
                0.0f, 0.0f, 0.0f, 11f, 7
            )
            // Title style: size 16 from TextSizes, weight 700 and colour x_2.b, combined in k0_2.
            val fontSize = TextSizes.fontSize(composerImpl, 16)
            val fontWeight = androidx.compose.ui.text.font.v_2(700)
            val textColor = androidx.compose.ui.graphics.x_2.b
            k5_2.b("美食地圖", titleModifier, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null,
                androidx.compose.ui.text.k0_2(textColor, fontSize, fontWeight, null, 0L, 3, 0L, 16744440),
                composerImpl, 6, 0, 65532)
            // This p(true) matches the header box's W(), so the layout below is emitted as the
            // column's next child; the final p(true) matches the column's W().
            composerImpl.p(true)

            // Map layout below the header
            val viewModel = activity.viewModel
            // Main content receives only activity, isLoading, selectedCategory and markers;
            // selectedCategory is also passed to the sheet content.
            val mainContent = androidx.compose.runtime.internal.b_2.e(
                1679329826,
                MapCoreMainContent(activity, isLoading, selectedCategory, markers), composerImpl
            )
            // Only the sheet content receives the coroutine scope and bottomPadding, along with
            // the remaining constructor values.
            val sheetContent = androidx.compose.runtime.internal.b_2.e(
                -276817087,
                MapCoreSheetContent(
                    coroutineScope, cameraPosition, selectedCategory, pendingRoute, activity, bottomPadding,
                    selectedMarker, errorMessage, isSheetOpen, userLocation, zoomLevel, routePolyline, searchQuery
                ),
                composerImpl
            )
            var callback = composerImpl.H()
            // Checked only against the sentinel and not against activity, because
            // MapCoreFunction(2) takes nothing from this class; after that it is reused.
            if (callback === empty) {
                callback = MapCoreFunction(2)
                composerImpl.c0(callback)
            }
            MapCoreViews.MapCoreLayout(viewModel, null, mainContent, sheetContent, callback as (Any?) -> Unit, composerImpl, 28032)
            composerImpl.p(true)
        }
    }
}
