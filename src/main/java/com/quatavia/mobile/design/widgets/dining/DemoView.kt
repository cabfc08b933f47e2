/*
 * Lays out a demo screen: a top box whose height follows a remembered state, a fixed 100 dp box,
 * and a lazy list filled by DemoViewItems. All three sit in a column that sends nested scroll
 * events to a DragOffsetNestedScrollConnection holding that same state.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.quatavia.mobile.design.widgets.switchtab.pxToDp

@Composable
private fun DemoView() {
    val density = LocalDensity.current
    val maxHeightPx = with(density) { 200.dp.toPx() }
    val minHeightPx = with(density) { 56.dp.toPx() }
    // Starts at 600, read in pixels since it goes through pxToDp when it sets the first Box's
    // height.
    val sheetHeight = remember { mutableStateOf(600f) }
    // Remembered so the same connection, holding the same sheetHeight object, survives
    // recomposition. The first Box reads sheetHeight.value, so any write to it recomposes that Box
    // at the new height.
    val dragEnabled = remember { DragOffsetNestedScrollConnection(sheetHeight) }
    Column(Modifier.fillMaxSize().nestedScroll(dragEnabled)) {
        Box(
            Modifier
                .background(x_2.g, g0_2.a)
                .height(pxToDp(sheetHeight.value))
                .fillMaxWidth()
        ) {}
        Box(
            Modifier
                .height(100.dp)
                .fillMaxWidth()
                .background(x_2.d, g0_2.a)
        ) {}
        LazyColumn(
            Modifier.background(x_2.b, g0_2.a),
            content = DemoViewItems
        )
    }
}
