/*
 * Holds the views of one notification row and sends a tap on its ShadowLayout root to the optional
 * onItemClick callback.
 */
package com.tormevia.nmg.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lihang.ShadowLayout
import com.tormevia.nmg.model.Notification

import hk.gotrip.mobileapp.R

class NotificationViewHolder(view: View, val onItemClick: ((n: Notification) -> Unit)?) :
    RecyclerView.ViewHolder(view) {

    val txtTime: AppCompatTextView by lazy { view.findViewById(R.id.txtTime) }
    val txtTitle: AppCompatTextView by lazy { view.findViewById(R.id.txtTitle) }
    val txtBody: AppCompatTextView by lazy { view.findViewById(R.id.txtBody) }
    val itemRoot: ShadowLayout by lazy { view.findViewById(R.id.itemRoot) }

    /**
     * Only the click listener is set here; it is replaced on each bind, so a recycled row reports
     * its latest notification.
     */
    fun bind(notification: Notification) {
        itemRoot.setOnClickListener {
            onItemClick?.invoke(notification)
        }
    }
}
