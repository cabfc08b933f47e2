/*
 * Shows a notification list and gives each holder the click listener the adapter was built with.
 * Every row reports view type 0, so the round-style binding is always inflated and the plain
 * binding is reached only for a non-zero type. Diffing uses a shared NotificationDiffCallback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.Notification
import hk.gotrip.mobileapp.databinding.ItemNotificationBinding
import hk.gotrip.mobileapp.databinding.ItemNotificationRoundStyleBinding

class NotificationAdapter(
    val listener: (Notification) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Always returns 0, which selects the round-style layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val itemViewNotificationRoundStyleBinding =
                ItemNotificationRoundStyleBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            NotificationHolder(itemViewNotificationRoundStyleBinding, listener)
        } else {
            val itemViewNotificationBinding =
                ItemNotificationBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            NotificationHolder(itemViewNotificationBinding, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder is cast to NotificationHolder and bound with its position and the item from
        // currentList.
        val item = currentList[position]
        val notificationHolder = holder as NotificationHolder
        notificationHolder.bind(position, item)
    }


    companion object {
        /**
         * Shared across all instances; the argument 5 is passed to NotificationDiffCallback as given.
         */
        val DIFF_CALLBACK: NotificationDiffCallback =
            NotificationDiffCallback(5)
    }
}
