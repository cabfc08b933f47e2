// Stand-in for maps-compose's CameraPositionState (maps-compose is not served for this Compose version): keeps the camera position and the last update asked for, with no map to apply it.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition

class CameraPositionState(position: CameraPosition = CameraPosition(com.google.android.gms.maps.model.LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)
    var isMoving: Boolean by mutableStateOf(false)
        internal set
    var cameraMoveStartedReason: CameraMoveStartedReason by mutableStateOf(CameraMoveStartedReason.NO_MOVEMENT_YET)
        internal set
    var lastUpdate: CameraUpdate? by mutableStateOf(null)
        private set

    /**
     * This stub leaves position as it is, unlike the library, which moves the map and updates
     * position.
     */
    fun move(update: CameraUpdate) {
        lastUpdate = update
        cameraMoveStartedReason = CameraMoveStartedReason.DEVELOPER_ANIMATION
    }

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) = move(update)
}

@Composable
inline fun rememberCameraPositionState(crossinline init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }
