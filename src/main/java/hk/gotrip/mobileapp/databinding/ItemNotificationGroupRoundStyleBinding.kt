/*
 * Inflates the card-style variant of a notification date group. It holds the same two views as
 * ItemNotificationGroupBinding, a title and a nested RecyclerView, taken from a different layout,
 * so a caller picks the style by choosing which binding to inflate.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout item_notification_group_round_style: a day's notifications as cards under its date. */
class ItemNotificationGroupRoundStyleBinding(
    private val rootView: LinearLayoutCompat,
    val rcvChildNotification: RecyclerView,
    val txtGroupTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationGroupRoundStyleBinding {
            val root = inflater.inflate(R.layout.item_notification_group_round_style, parent, false) as LinearLayoutCompat
            if (attachToParent) parent?.addView(root)
            // Both ids are looked up inside the new root only, so the same ids in the other group
            // layout never get mixed up with these.
            return ItemNotificationGroupRoundStyleBinding(
                root,
                root.findViewById(R.id.rcvChildNotification),
                root.findViewById(R.id.txtGroupTitle),
            )
        }
    }
}
