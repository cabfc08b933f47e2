package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.tormevia.nmg.model.Notification
import com.tormevia.nmg.model.NotificationGroup

/**
 * The notification lists' item callback (moved out of DaldatixDiffCallback): type 5 keys a
 * notification by id, type 6 a group by groupName.
 */
class NotificationDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Any type other than 5 is treated as a group; an item of the other class throws
     * ClassCastException.
     */
    override fun areItemsTheSame(oldData: Any, newData: Any) = when (type) {
        5 -> (oldData as Notification).id == (newData as Notification).id
        else -> (oldData as NotificationGroup).groupName == (newData as NotificationGroup).groupName
    }

    override fun areContentsTheSame(oldData: Any, newData: Any) = when (type) {
        // Compares with equals, so what counts as a change is whatever the model's equals checks.
        5 -> oldData as Notification == newData as Notification
        else -> oldData as NotificationGroup == newData as NotificationGroup
    }
}
