/*
 * Returns the activity's ViewModelStore, where view models scoped to this activity are kept.
 */
package com.tormevia.nmg.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducerA(private val activity: ComponentActivity) {
    fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
