/*
 * Builds a service for the application by kind: 0 gives a k_2, and any other value gives
 * AppPreferences.
 */
package com.tormevia.nmg

import com.facebook.appevents.k_2
import com.tormevia.nmg.utils.AppPreferences
import functions.ActionFunction

class AppServiceFactory(private val application: NmgApplication, private val kind: Int) : ActionFunction {
    override fun invoke(): Any = when (kind) {
        0 -> k_2(application)
        else -> AppPreferences(application)
    }
}
