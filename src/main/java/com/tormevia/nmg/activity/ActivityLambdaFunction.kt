/*
 * Wraps a NotificationGroupHolder as a callback on Notification. Invoking it reads the holder's
 * listener as a FragmentActionHandler and, when one is set, passes it the notification together
 * with the stored group position. Both branches of the type switch do the same work, so the stored
 * type does not change the result.
 */
package com.tormevia.nmg.activity

import app.adapter.NotificationGroupHolder
import com.tormevia.nmg.model.Notification

/**
 * mPosition is the dispatch type, not a position (the magazine preview's type 0 stands in
 * MagazineImageAdapter.submitData), while mMessageId holds the group's position.
 */
class ActivityLambdaFunction : (Notification) -> Unit {
    val mPosition: Int
    val mMessageId: Int
    val mMessage: Any

    // Constructor for NotificationGroupHolder
    constructor(holder: NotificationGroupHolder, position: Int, type: Int) {
        this.mPosition = type
        this.mMessage = holder
        this.mMessageId = position
    }

    override fun invoke(p1: Notification): Unit {
        val value = p1
        val position = mMessageId
        val message = mMessage

        when (mPosition) {
            1 -> {
                val notification = value as Notification
                // A null listener drops the event, and a listener of any other type makes the cast
                // throw ClassCastException.
                val listener = (message as NotificationGroupHolder).listener as com.tormevia.nmg.fragment.FragmentActionHandler?
                listener?.invoke(notification, position)
            }
            else -> {
                val notification = value as Notification
                val listener = (message as NotificationGroupHolder).listener as com.tormevia.nmg.fragment.FragmentActionHandler?
                listener?.invoke(notification, position)
            }
        }
    }
}
