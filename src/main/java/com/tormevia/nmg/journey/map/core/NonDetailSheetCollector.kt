/*
 * Forwards each sheet type to downstream except Detail, which is dropped, so downstream never
 * receives a Detail value.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import kotlinx.coroutines.flow.FlowCollector

class NonDetailSheetCollector(
    private val downstream: FlowCollector<MapBottomSheetType>
) : FlowCollector<MapBottomSheetType> {

    override suspend fun emit(value: MapBottomSheetType) {
        if (value != MapBottomSheetType.Detail) {
            downstream.emit(value)
        }
    }
}
