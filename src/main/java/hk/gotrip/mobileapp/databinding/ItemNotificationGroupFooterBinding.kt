/*
 * Inflates the notification list's footer and exposes its single text view so that a click handler
 * can be attached to it.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout item_notification_group_footer: the list's footer that opens the push settings. */
class ItemNotificationGroupFooterBinding(
    private val rootView: FrameLayout,
    val txtGotoPushSettings: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationGroupFooterBinding {
            // The root is inflated detached and is added on the next line only when attachToParent
            // is true and parent is not null. A null parent also leaves the root without layout
            // params from a container.
            val root = inflater.inflate(R.layout.item_notification_group_footer, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return ItemNotificationGroupFooterBinding(
                root,
                root.findViewById(R.id.txtGotoPushSettings),
            )
        }
    }
}
