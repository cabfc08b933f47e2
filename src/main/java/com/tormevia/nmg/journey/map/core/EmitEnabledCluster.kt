/*
 * Pushes the cluster-enabled flag into enabledClusterFlow, suspending while that emit suspends.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.emitEnabledCluster(it: Boolean) {
    enabledClusterFlow.emit(it)
}
