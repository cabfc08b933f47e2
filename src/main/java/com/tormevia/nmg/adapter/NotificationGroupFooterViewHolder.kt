/*
 * Shows a footer row only while the system reports that notifications are turned off for the app.
 * Its link calls back so the host can open push settings.
 */
package com.tormevia.nmg.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible

import com.tormevia.nmg.model.NotificationGroup

import app.common.ui.adapter.BaseViewHolder2

import hk.gotrip.mobileapp.R

class NotificationGroupFooterViewHolder(
    view: View,
    val onGotoPushSettings: (() -> Unit)?
) : BaseViewHolder2(view) {
    override fun bind(notificationGroup: NotificationGroup, position: Int) {
        // Checked on every bind, so the footer hides once notifications are turned back on and the
        // row is rebound.
        itemView.isVisible = NotificationManagerCompat.from(itemView.context).areNotificationsEnabled().not()
        txtGotoPushSettings.setOnClickListener {
            onGotoPushSettings?.invoke()
        }
    }

    val txtGotoPushSettings: AppCompatTextView by lazy { view.findViewById(R.id.txtGotoPushSettings) }
}
