/*
 * Forwards each non-null ShareableItem to the downstream collector and drops nulls, so a nullable
 * flow can feed a non-null collector.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.utils.ShareableItem
import kotlinx.coroutines.flow.FlowCollector

class NotNullFilterCollector(val downstream: FlowCollector<ShareableItem>) : FlowCollector<ShareableItem?> {
    override suspend fun emit(value: ShareableItem?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
