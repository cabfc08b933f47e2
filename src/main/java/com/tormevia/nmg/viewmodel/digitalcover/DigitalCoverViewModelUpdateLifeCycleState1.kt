/*
 * Publishes the lifecycle state by emitting it on lifecycleState.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import androidx.lifecycle.Lifecycle

private suspend fun DigitalCoverViewModel.updateLifeCycleState(state: Lifecycle.State) = lifecycleState.emit(state)
