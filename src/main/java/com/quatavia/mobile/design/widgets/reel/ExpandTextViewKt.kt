/*
 * Holds a private suspending helper that writes false into a MutableState<Boolean>.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.MutableState

// Collapses the text again.
private suspend fun setExpandedFalse(isExpanded: MutableState<Boolean>) {
    isExpanded.value = false
}
