/*
 * Exposes the given ComponentActivity's viewModelStore on each invoke call, without wrapping or
 * caching it.
 */
package com.tormevia.nmg.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducerB(private val composableActivity: ComponentActivity) {
    fun invoke(): ViewModelStore {
        return composableActivity.viewModelStore
    }
}
