/*
 * Stores the selected tab index in the shared state; it never suspends.
 */
package com.quatavia.mobile.design.widgets.chip

import androidx.compose.runtime.MutableState

internal suspend fun chipGroupTabUpdate(selectedTabIndex: Int, tabIndex: MutableState<Int>) {
    tabIndex.value = selectedTabIndex
}
