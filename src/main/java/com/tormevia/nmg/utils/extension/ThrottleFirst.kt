/*
 * Adds a flow operator that passes only the first value arriving in each three-second window and
 * drops the rest; the windows are counted from when collection starts.
 */
package com.tormevia.nmg.utils.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(): Flow<T> {
    val windowDuration: Long = 3000 // 毫秒
    
    return flow {
        var lastEmitTime = System.currentTimeMillis()
        var throttling = false
        
        collect { value ->
            val currentTime = System.currentTimeMillis()
            val delta = currentTime - lastEmitTime
            
            if (delta >= windowDuration) {
                throttling = false
                // Moves the window start forward by whole windows, so a delta of 7000 advances it
                // by 6000.
                lastEmitTime += (delta / windowDuration) * windowDuration
            }
            
            if (!throttling) {
                emit(value)
                throttling = true
            }
        }
    }
}
