/*
 * Inflates one date group of the notification list: a title, and a nested RecyclerView that holds
 * that group's notification rows. The two views are exposed so the caller can fill them.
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

/** View binding of layout item_notification_group: a day's notifications under its date. */
class ItemNotificationGroupBinding(
    private val rootView: LinearLayoutCompat,
    val rcvChildNotification: RecyclerView,
    val txtGroupTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationGroupBinding {
            val root = inflater.inflate(R.layout.item_notification_group, parent, false) as LinearLayoutCompat
            // The row is inflated unattached and added by hand, so the returned root stays the
            // inflated LinearLayoutCompat. With a null parent the view stays detached, whatever
            // attachToParent says.
            if (attachToParent) parent?.addView(root)
            return ItemNotificationGroupBinding(
                root,
                root.findViewById(R.id.rcvChildNotification),
                root.findViewById(R.id.txtGroupTitle),
            )
        }
    }
}
