/*
 * Sends a back event on the shared flow, then resets the optional Refreshable handler, both inside
 * viewModelScope.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.utils.Refreshable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ToolbarWithBackViewModel (val backEvents: MutableSharedFlow<Unit> = MutableSharedFlow()) : BaseViewModel() {
    var handler: Refreshable? = null

    fun didClickBackButton() {
        viewModelScope.launch {
            // With the default MutableSharedFlow, emit waits for subscribers to take the value, so
            // reset runs after delivery.
            backEvents.emit(Unit)
            handler?.reset()
        }
    }

    /** The back tap, as the header bindings call it. */
    fun trigger() = didClickBackButton()
}
