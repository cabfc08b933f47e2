package com.tormevia.nmg.activity

import com.tormevia.nmg.utils.interfaces.InterstitialDelayCollector
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import kotlinx.coroutines.flow.m1_2

class InitDataCoroutine(
    private val activity: MainActivity,
) {

    suspend fun invokeSuspend() {
        val handler = OpenAdHandlerImplementation.instance
        // The handler's flow feeds the activity's collector through the two wrapping collectors
        handler.adFlow.collect(
            InterstitialDelayCollector(m1_2(MainAdCollector(activity, 0)), handler)
        )
    }
}
