package com.tormevia.nmg.activity

import app.adapter.NotificationGroupHolder
import callback.CallbackHolder
import com.tormevia.nmg.model.Notification
import com.tormevia.nmg.model.magazine.MagazineDetail

/**
 * mPosition is the dispatch type, not a position. It is 0 for the MagazineImageAdapter constructor
 * and the third argument otherwise, while mMessageId holds the value or position.
 */
class ActivityLambdaFunction : CallbackHolder<Any, Unit> {
    val mPosition: Int
    val mMessageId: Int
    val mMessage: Any

    // Constructor for MagazineImageAdapter (always handled as type 0)
    constructor(value: Int, adapter: MagazineImageAdapter) {
        this.mPosition = 0
        this.mMessageId = value
        this.mMessage = adapter
    }

    // Constructor for NotificationGroupHolder
    constructor(holder: NotificationGroupHolder, position: Int, type: Int) {
        this.mPosition = type
        this.mMessage = holder
        this.mMessageId = position
    }

    override fun invoke(p1: Any): Unit {
        val value = p1
        val position = mMessageId
        val message = mMessage

        when (mPosition) {
            0 -> {
                val detail = value as MagazineDetail
                val detailAdapter = message as MagazineImageAdapter

                // A value of 1 caps images at 10: 25 images give the first 10 and 4 give all 4.
                // Null images pass through as null.
                if (position == 1) {
                    // Show at most the first 10 images
                    val images = detail.images
                    val filteredList = if (images != null) {
                        val size = images.size
                        images.subList(0, if (10 <= size) 10 else size)
                    } else {
                        null
                    }
                    detailAdapter.J(filteredList)
                } else {
                    detailAdapter.J(detail.images)
                }
            }
            // Type 1 and all other types act the same: the notification and stored position go to
            // the holder's listener, and a null listener means nothing happens.
            1 -> {
                val notification = value as Notification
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
