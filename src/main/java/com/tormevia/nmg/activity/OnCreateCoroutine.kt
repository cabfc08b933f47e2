/*
 * Collects the onboarding view model's popup visibility events into a MainAdCollector built with 1
 * as its second argument.
 */
package com.tormevia.nmg.activity

class OnCreateCoroutine(private val activity: MainActivity) {
    suspend fun invokeSuspend() {
        activity.onBoardingViewModel.popupVisibilityEvents.collect(
            MainAdCollector(activity, 1)
        )
    }
}
