/*
 * Inflates a plain-style notification row and hands its container, frame, title, body and
 * timestamp views to the code that fills it. inflate builds it; the parent only supplies layout
 * params unless attachToParent asks for the row to be added.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout item_notification: one notification as a plain row: title, body and time. */
class ItemNotificationBinding(
    private val rootView: FrameLayout,
    val container: ConstraintLayout,
    val flItem: FrameLayout,
    val tvCreatedTs: AppCompatTextView,
    val tvText: AppCompatCheckedTextView,
    val tvTitle: AppCompatCheckedTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationBinding {
            // Passing false keeps the inflater from attaching, so the returned view is the row's
            // own FrameLayout root and the cast holds. The parent still supplies layout params.
            val root = inflater.inflate(R.layout.item_notification, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return ItemNotificationBinding(
                root,
                root.findViewById(R.id.container),
                root.findViewById(R.id.flItem),
                root.findViewById(R.id.tvCreatedTs),
                root.findViewById(R.id.tvText),
                root.findViewById(R.id.tvTitle),
            )
        }
    }
}
