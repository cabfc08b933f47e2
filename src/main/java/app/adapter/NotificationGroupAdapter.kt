/*
 * Lists notification groups and footer rows, choosing a layout for each row from the group's
 * isFooter flag. Regular group holders are wired to the fragment action handler, while footer
 * holders receive the retry callback instead. Binding passes the position and item straight to the
 * holder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.fragment.FragmentActionHandler
import com.tormevia.nmg.fragment.NotificationRetryCallback
import com.tormevia.nmg.model.NotificationGroup
import hk.gotrip.mobileapp.databinding.ItemNotificationGroupBinding
import hk.gotrip.mobileapp.databinding.ItemNotificationGroupFooterBinding
import hk.gotrip.mobileapp.databinding.ItemNotificationGroupRoundStyleBinding

class NotificationGroupAdapter(
    val fragmentActionHandler: FragmentActionHandler,
    val callback: NotificationRetryCallback
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    override fun getItemViewType(position: Int): Int {
        // Every item must be a NotificationGroup. Footers map to 2 and all other groups to 1, so
        // [group, group, footer] yields types 1, 1, 2.
        val notificationGroup = currentList[position] as NotificationGroup
        return if (notificationGroup.isFooter) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        val notificationGroupHolder = holder as NotificationGroupHolder
        // Holders are cast to NotificationGroupHolder whichever layout they were built from.
        notificationGroupHolder.bind(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 inflates the round-style group layout and type 2 inflates the footer. Any other
        // value, which getItemViewType never returns, falls back to the plain group layout.
        return if (viewType == 1) {
            val itemViewNotificationGroupRoundStyleBinding =
                ItemNotificationGroupRoundStyleBinding.inflate(inflater, parent, false)
            NotificationGroupHolder(itemViewNotificationGroupRoundStyleBinding, fragmentActionHandler)
        } else if (viewType != 2) {
            val itemViewNotificationGroupBinding =
                ItemNotificationGroupBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            NotificationGroupHolder(itemViewNotificationGroupBinding, fragmentActionHandler)
        } else {
            val itemViewNotificationGroupFooterBinding =
                ItemNotificationGroupFooterBinding.inflate(inflater, parent, false)

            NotificationGroupHolder(itemViewNotificationGroupFooterBinding, callback)
        }
    }

    companion object {
        /**
         * Shared by all instances; 6 is passed to NotificationDiffCallback as given.
         */
        val DIFF_CALLBACK: NotificationDiffCallback = NotificationDiffCallback(6)
    }
}
