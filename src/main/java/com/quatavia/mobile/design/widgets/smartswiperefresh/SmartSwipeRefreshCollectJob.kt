/*
 * Collects the state's fix flow and hands each value to a collector that is given the density
 * holder, the state and the height.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/*
 * 页面功能：SmartSwipeRefresh 中收集 SmartSwipeRefreshState 任务
 */

suspend fun collectSmartSwipeRefreshState(
    state: SmartSwipeRefreshState,
    density: Ref.ObjectRef<Density>,
    height: Dp
) {
    state.fix.collect(SmartSwipeRefreshCollector(density, state, height))
}
