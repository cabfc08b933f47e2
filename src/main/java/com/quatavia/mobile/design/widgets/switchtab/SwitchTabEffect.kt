/*
 * Copies the selected tab index into the given state when run.
 */
package com.quatavia.mobile.design.widgets.switchtab

import androidx.compose.runtime.MutableState

suspend fun SwitchTabEffect(
    selectedTabIndex: Int,
    tabIndex: MutableState<Int>
) {
    tabIndex.value = selectedTabIndex
}
