/*
 * Passes a clicked notification and the position fixed at construction to the holder's click
 * callback, if one is set.
 */
package com.tormevia.nmg.adapter

import com.tormevia.nmg.model.Notification

private class NotificationGroupClickHandler(
    private val holder: NotificationGroupViewHolder,
    private val position: Int
) : (Notification) -> Unit {
    override fun invoke(item: Notification) {
        holder.onItemClick?.invoke(item, position)
    }
}
