/*
 * Supplies CreationExtras for view model creation. It uses the given producer's result when the
 * producer exists and returns non-null, and otherwise the activity's default extras.
 */
package com.tormevia.nmg.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducerA(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) {
    fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
