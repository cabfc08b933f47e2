/*
 * Binds a notification group as a title above a nested list of its notifications. Each bind builds
 * a new NotificationChildAdapter, gives it the group's notifications and attaches it to the inner
 * RecyclerView.
 */
package com.tormevia.nmg.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.tormevia.nmg.model.Notification
import com.tormevia.nmg.model.NotificationGroup

import app.common.ui.adapter.BaseViewHolder2
import app.common.ui.adapter.NotificationChildAdapter

import hk.gotrip.mobileapp.R

class NotificationGroupItemViewHolder(
    view: View,
    val onNotificationClick: ((notification: Notification, notificationGroupPosition: Int) -> Unit)?
) : BaseViewHolder2(view) {
    override fun bind(notificationGroup: NotificationGroup, position: Int) {
        txtGroupTitle.text = notificationGroup.groupName

        // A new adapter on each bind replaces the one left on a recycled view, so no child rows
        // carry over between groups.
        val notificationChildAdapter = NotificationChildAdapter {
            val notification = it
            // The position passed is the group's index from bind, not the tapped child's index.
            onNotificationClick?.invoke(notification, position)
        }
        notificationChildAdapter.submitList(notificationGroup.notifications)
        rcvChildNotification.adapter = notificationChildAdapter
    }

    val txtGroupTitle: AppCompatTextView by lazy { view.findViewById(R.id.txtGroupTitle) }
    val rcvChildNotification: RecyclerView by lazy { view.findViewById(R.id.rcvChildNotification) }
}
