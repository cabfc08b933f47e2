/*
 * Yields view model CreationExtras and falls back to the activity's defaultViewModelCreationExtras
 * when the producer is null or itself returns null.
 */
package com.tormevia.nmg.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducerB(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val composableActivity: ComponentActivity,
) {
    fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: composableActivity.defaultViewModelCreationExtras
    }

}
