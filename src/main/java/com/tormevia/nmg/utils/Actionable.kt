/*
 * Pairs an action name with its data map and an optional status tracker.
 */
package com.tormevia.nmg.utils

data class Actionable(val name: ActionName, val data: Map<*,*>, val tracker: NotificationStatusTracker? = null)
