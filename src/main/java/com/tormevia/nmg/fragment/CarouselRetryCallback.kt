/*
 * Mode 0 runs impressionCheck on CarouselFragment's view model and returns Unit; any other mode
 * returns a new AppPreferences built from the fragment's context.
 */
package com.tormevia.nmg.fragment

import cj.ActionFunction
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.BaseHomeTabViewModel

class CarouselRetryCallback(val owner: CarouselFragment, val mode: Int) : ActionFunction {
    override fun invoke(): Any = when (mode) {
        0 -> {
            (owner.viewModel2 as BaseHomeTabViewModel).impressionCheck()
            Unit
        }
        else -> AppPreferences(owner.requireContext())
    }
}
