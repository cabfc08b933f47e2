package com.tormevia.nmg.activity

import com.tormevia.nmg.utils.interfaces.InterstitialDelayCollector
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation

class InitDataCoroutine(
    private val activity: MainActivity,
) {

    suspend fun invokeSuspend() {
        val handler = OpenAdHandlerImplementation.instance
        // The handler's flow feeds the activity's collector through the two wrapping collectors
        handler.adFlow.collect(
            InterstitialDelayCollector(MainAdCollector(activity, 0), handler)
        )
    }
}
