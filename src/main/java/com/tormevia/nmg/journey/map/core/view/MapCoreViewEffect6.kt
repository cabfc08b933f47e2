/*
 * Passes the lifecycle owner to the view model's lifecycle binding in a single call.
 */
package com.tormevia.nmg.journey.map.core.view

import androidx.lifecycle.LifecycleOwner
import com.tormevia.nmg.journey.map.core.MapCoreViewModel

suspend fun MapCoreViewEffect(
    viewModel: MapCoreViewModel,
    lifecycleOwner: LifecycleOwner,
) {
    viewModel.bindLifecycle(lifecycleOwner)
}
