/*
 * Binds one Notification into either a round-style or a plain layout, chosen by the constructor,
 * and calls listener with the notification when the row is tapped. Both layouts use the body as
 * the headline when the title is null or empty. They show a separate body line only when both
 * title and body are present. Unread state is shown through view states: activation and shadow in
 * the round style, enabled and checked states in the plain one.
 */
package app.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.model.Notification
import hk.gotrip.mobileapp.databinding.ItemNotificationBinding
import hk.gotrip.mobileapp.databinding.ItemNotificationRoundStyleBinding

class NotificationHolder : ItemHolder {

    // Selects which binding layout this holder was built with
    val kind: Int
    val listener: (Notification) -> Unit
    val binding: ViewBinding

    constructor(b: ItemNotificationRoundStyleBinding, c: (Notification) -> Unit) : super(b.root) {
        kind = 0
        binding = b
        listener = c
    }

    constructor(b: ItemNotificationBinding, c: (Notification) -> Unit) : super(b.root) {
        kind = 1
        binding = b
        listener = c
    }

    override fun bind(position: Int, item: Any) {
        when (kind) {
            0 -> {
                item as Notification
                val isTitleEmpty = item.title.isNullOrEmpty()
                val isBodyEmpty = item.body.isNullOrEmpty()
                (binding as ItemNotificationRoundStyleBinding).apply {
                    val tvTitle = txtTitle
                    val tvText = txtBody
                    // With both title and body present, the title is limited to one line and the
                    // body gets its own line. With only a title, the title may wrap without limit.
                    if (!isTitleEmpty) {
                        tvTitle.text = item.title
                        if (!isBodyEmpty) {
                            tvTitle.isSingleLine = true
                            tvTitle.maxLines = 1
                            tvText.text = item.body
                            tvText.visibility = View.VISIBLE
                        } else {
                            tvTitle.isSingleLine = false
                            tvTitle.maxLines = Integer.MAX_VALUE
                            tvText.visibility = View.GONE
                        }
                    } else {
                        // With no title, the body moves into the title view with unlimited lines,
                        // and the body view is hidden.
                        tvTitle.text = item.body
                        tvTitle.apply {
                            isSingleLine = false
                            maxLines = Integer.MAX_VALUE
                        }
                        tvText.visibility = View.GONE
                    }
                    txtTime.text = item.displayTime
                    // Inside with, this@with is item.unRead, so the root is activated for unread
                    // items and its shadow is hidden for read ones.
                    with(item.unRead) {
                        itemRoot.apply {
                            isActivated = this@with
                            setShadowHidden(!item.unRead)
                            setOnClickListener { listener.invoke(item) }
                        }
                    }
                }
            }
            else -> {
                item as Notification
                (binding as ItemNotificationBinding).apply {
                    tvCreatedTs.text = item.displayTime
                    val title = if (item.title.isNullOrEmpty()) {
                        item.body
                    } else {
                        item.title
                    }
                    tvTitle.text = title
                    tvText.apply {
                        visibility =
                            if (!item.title.isNullOrEmpty() && !item.body.isNullOrEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        text = item.body
                    }
                    // Unread items keep the container enabled and both texts checked; read items
                    // clear all three.
                    container.isEnabled = item.unRead
                    tvTitle.isChecked = item.unRead
                    tvText.isChecked = item.unRead
                    flItem.setOnClickListener { listener.invoke(item) }
                }
            }
        }
    }
}
