/*
 * Holds a map camera position as Compose state and moves the camera of whichever GoogleMap is
 * attached. setMap attaches or detaches that map, snaps a newly attached map to the stored
 * position and hands it to any waiting callback. animate either starts an animation on the
 * attached map or parks a deferred callback until setMap supplies one, and suspends the caller
 * until the animation ends. Both methods read and replace map, pendingCancel and animationJob
 * while holding lock.
 */
package com.google.maps.android.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class CameraPositionState(position: CameraPosition) {
    /**
     * The current camera position of the map.
     */
    public val position: CameraPosition
        get() {
            // Reads through positionState, so composables that read position recompose when that
            // state changes.
            return positionState.value
        }
    internal val positionState: MutableState<CameraPosition> = mutableStateOf(position)
    /**
     * Whether the camera is currently being changed. Reset when the map is cleared.
     */
    public var isMoving: Boolean by mutableStateOf(false)
        internal set
    public var moveReason: CameraMoveStartedReason by mutableStateOf(CameraMoveStartedReason.NO_MOVEMENT_YET)
        internal set

    private val lock = Unit
    private var map: GoogleMap? by mutableStateOf(null)
    /**
     * Holds at most one callback. Whoever replaces it calls onCancel on the old one first, and
     * setMap clears it before handing it the new map, so it runs once.
     */
    private var pendingCancel: MapChangeCallback? by mutableStateOf(null)
    private var animationJob: Job? by mutableStateOf(null)
    /**
     * When both are null this does nothing. Otherwise one side must be null, so attaching map B
     * while map A is attached fails the check with IllegalStateException.
     */
    internal fun setMap(value: GoogleMap?) {
        synchronized(lock) {
            if ((map != null) || (value != null)) {
                check((map == null) or (value == null)) {
                    "CameraPositionState may only be associated with one GoogleMap at a time"
                }
                map = value
                // The map has been cleared.
                if (value == null) {
                    isMoving = false
                } else {
                    // Moves the new map to the stored position without animation, before any
                    // waiting callback sees it.
                    value.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                }
                val callback = pendingCancel
                if (callback != null) {
                    pendingCancel = null
                    callback.onMapChanged(value)
                }
            }
        }
    }

    /**
     * Animates the camera to this [CameraUpdate].
     *
     * This function suspends until the animation has finished. A newer camera update cancels
     * the one still running.
     */
    public suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        // This is null when the context has no Job, and the finally block then never stops the
        // map.
        val currentJob = currentCoroutineContext()[Job]
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(lock) {
                    // The latest caller's Job wins, so the finally blocks of earlier calls see a
                    // mismatch.
                    animationJob = currentJob
                    val currentMap = map
                    if (currentMap == null) {
                        // No map yet: the animation starts once a map is attached.
                        val deferred = DeferredAnimateCallback(continuation, this, update, durationMs)
                        pendingCancel?.onCancel()
                        pendingCancel = deferred
                        continuation.invokeOnCancellation {
                            synchronized(lock) {
                                // The identity check leaves a newer callback in place if a later
                                // animate already replaced this deferred one.
                                if (pendingCancel === deferred) {
                                    pendingCancel = null
                                }
                            }
                        }
                    } else {
                        val callback = AnimateCancelableCallback(continuation)
                        // Int.MAX_VALUE means the map's own default duration.
                        if (durationMs == Int.MAX_VALUE) {
                            currentMap.animateCamera(update, callback)
                        } else {
                            currentMap.animateCamera(update, durationMs, callback)
                        }
                        val active = ActiveAnimateCallback(currentMap)
                        pendingCancel?.onCancel()
                        pendingCancel = active
                    }
                }
            }
        } finally {
            synchronized(lock) {
                // Runs on finish, failure or cancellation. Only the call whose Job is still the
                // latest stops the map: if A starts and then B starts, A ending leaves B's
                // animation running.
                if (currentJob != null && animationJob == currentJob) {
                    animationJob = null
                    map?.stopAnimation()
                }
            }
        }
    }

    /**
     * Only position is saved. Restoring builds a state with no map, isMoving false and moveReason
     * NO_MOVEMENT_YET.
     */
    public companion object {
        /**
         * The default [Saver] implementation for [CameraPositionState].
         */
        public val Saver: Saver<CameraPositionState, CameraPosition> = Saver(
            save = { it.position },
            restore = { CameraPositionState(it) }
        )
    }
}
