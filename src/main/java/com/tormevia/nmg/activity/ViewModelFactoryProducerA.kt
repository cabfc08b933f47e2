/*
 * Hands out the activity's default ViewModelProvider.Factory each time invoke is called, with no
 * caching here.
 */
package com.tormevia.nmg.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducerA(private val activity: ComponentActivity) {
    fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
