/*
 * Renders a bottom sheet whose content column sits inside a full-size column that feeds nested
 * scroll events to a SheetNestedScrollConnection. The connection gets three heights from
 * SheetOffsetState, plus a remembered height state and a FloatRef that outlive its rebuilds.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.quatavia.mobile.design.theme.ThemeColors
import com.quatavia.mobile.design.widgets.switchtab.pxToDp
import kotlin.jvm.internal.Ref.FloatRef

@Composable
private fun MapCampaignBottomSheetView(
    theme: ThemeColors = ThemeColors,
    content: @Composable () -> Unit = BottomSheetContents.defaultContent,
    state: SheetOffsetState = SheetOffsetState(),
    contentHeight: Float? = null,
    offset: Int = 0,
) {

    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // These heights are read during composition, so a change to any of them recomposes and,
    // through the remember keys below, rebuilds the connection.
    val increased = state.increasedHeight.floatValue
    val decreased = state.decreasedHeight.floatValue
    val offsetToCollapsed = state.collapseOffset.floatValue


    // Seeded with increased only on first composition. A later change to increased does not reset
    // it, but the rebuilt connection still gets this same state object.
    val stateHeight = remember { mutableFloatStateOf(increased) }
    // The FloatRef is remembered, so the connection always reads the current offset.
    val wobblyOffset = remember { FloatRef() }
    wobblyOffset.element = state.increasedHeight.floatValue
    // Keyed on decreased, increased and offsetToCollapsed, so it is rebuilt when they change.
    val nestedScrollConnection1 = remember(decreased, increased, offsetToCollapsed) {
        SheetNestedScrollConnection(
            stateHeight = stateHeight,
            decreased = decreased,
            increased = increased,
            wobblyOffset = wobblyOffset,
            offsetToCollapsed = offsetToCollapsed
        )
    }

    Column(Modifier.fillMaxSize().nestedScroll(nestedScrollConnection1)) {
        // With contentHeight null the column has no fixed height and sizes to its content. The
        // offset lambda is remembered by offset, so a new one is made only when offset changes.
        // The border uses the top-rounded shape and a 1-pixel width.
        Column(
            modifier = Modifier
                .then(contentHeight?.let { Modifier.height(pxToDp(it)) } ?: Modifier)
                .fillMaxWidth()
                .offset(remember(offset) { SheetOffsetLambda(offset) })
                .border(pxToDp(1f), theme.colors.border, shape)
                .drawBehind(SheetShadowDrawLambda)
        ) {
            content()
        }
    }
}
