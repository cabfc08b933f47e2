package com.google.maps.android.compose

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.IndoorBuilding
import kotlin.reflect.KProperty0

/**
 * Indoor state listener that reads the current callbacks from [supplier] each time an event
 * arrives, so callbacks set after the listener was registered are still used.
 */
class IndoorStateListenerAdapter(private val supplier: KProperty0<IndoorStateCallbacks>) : GoogleMap.OnIndoorStateChangeListener {
    /**
     * Each event calls supplier() again, so whichever callbacks are current at that moment handle
     * it.
     */
    public override fun onIndoorBuildingFocused() {
        supplier().onIndoorBuildingFocused()
    }

    @Override
    public override fun onIndoorLevelActivated(building: IndoorBuilding) {
        supplier().onIndoorLevelActivated(building)
    }
}
