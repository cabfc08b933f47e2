/*
 * Works like ViewModelFactoryProducerA: invoke returns the activity's
 * defaultViewModelProviderFactory unchanged.
 */
package com.tormevia.nmg.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducerB(private val activity: ComponentActivity) {
    fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
