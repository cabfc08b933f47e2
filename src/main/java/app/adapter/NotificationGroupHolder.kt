/*
 * Binds a NotificationGroup row in one of three layouts, chosen by the constructor that built the
 * holder: a footer that prompts enabling push notifications, a plain group, or a round-style
 * group. The two group layouts set a title and give their nested RecyclerView a new
 * NotificationAdapter built around an ActivityLambdaFunction; that function carries this holder,
 * the bound position and the layout code. The footer instead wires its settings link to the
 * NotificationRetryCallback. listener holds whichever callback the constructor received, and bind
 * casts it back according to kind.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.activity.ActivityLambdaFunction
import com.tormevia.nmg.fragment.FragmentActionHandler
import com.tormevia.nmg.fragment.NotificationRetryCallback
import com.tormevia.nmg.model.NotificationGroup
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ItemNotificationGroupBinding
import hk.gotrip.mobileapp.databinding.ItemNotificationGroupFooterBinding
import hk.gotrip.mobileapp.databinding.ItemNotificationGroupRoundStyleBinding

class NotificationGroupHolder : ItemHolder {

    // Selects which binding layout this holder was built with
    val kind: Int
    val binding: ViewBinding
    /**
     * Kind 0 holds a NotificationRetryCallback; kinds 1 and 2 hold a FragmentActionHandler.
     */
    val listener: Function<*>

    constructor(b: ItemNotificationGroupFooterBinding, c: NotificationRetryCallback) : super(b.root) {
        kind = 0
        binding = b
        listener = c
    }

    constructor(b: ItemNotificationGroupBinding, c: FragmentActionHandler) : super(b.root) {
        kind = 1
        binding = b
        listener = c
    }

    constructor(b: ItemNotificationGroupRoundStyleBinding, c: FragmentActionHandler) : super(b.root) {
        kind = 2
        binding = b
        listener = c
    }

    override fun bind(position: Int, item: Any) {
        when (kind) {
            0 -> {
                item as NotificationGroup
                (binding as ItemNotificationGroupFooterBinding).apply {
                    val context = itemView.context
                    // The footer is visible only while notifications are disabled for the app, so
                    // a rebind after they are enabled hides it.
                    itemView.visibility = if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) View.VISIBLE else View.GONE
                    txtGotoPushSettings.setOnClickListener { (listener as NotificationRetryCallback).invoke() }
                }
            }
            1 -> {
                item as NotificationGroup
                (binding as ItemNotificationGroupBinding).apply {
                    txtGroupTitle.text = item.groupName
                    // A new adapter is built on each bind, so a recycled row does not reuse the
                    // previous group's adapter.
                    val notificationAdapter = NotificationAdapter(
                        ActivityLambdaFunction(
                            this@NotificationGroupHolder,
                            position,
                            1
                        )
                    )
                    notificationAdapter.submitList(item.notifications)
                    rcvChildNotification.adapter = notificationAdapter
                }
            }
            else -> {
                // Any kind other than 0 and 1 binds the round-style layout; only the constructor
                // for that binding sets kind 2.
                item as NotificationGroup
                (binding as ItemNotificationGroupRoundStyleBinding).apply {
                    txtGroupTitle.text = item.groupName
                    val notificationAdapter = NotificationAdapter(
                        ActivityLambdaFunction(
                            this@NotificationGroupHolder,
                            position,
                            2
                        )
                    )
                    notificationAdapter.submitList(item.notifications)
                    val l = rcvChildNotification
                    val itemDecorationCount = l.itemDecorationCount
                    for (index in 0 until itemDecorationCount) {
                        l.removeItemDecoration(l.getItemDecorationAt(index))
                    }
                    // The vertical divider uses notification_divider when that drawable resolves;
                    // otherwise it keeps the decoration's default divider.
                    val verticalDecoration = DividerItemDecoration(l.context,
                    RecyclerView.VERTICAL)
                    ContextCompat.getDrawable(l.context, R.drawable.notification_divider)?.let {
                        verticalDecoration.setDrawable(it)  }
                    // An index of -1 appends this decoration after any remaining decorations.
                    l.addItemDecoration(verticalDecoration, -1)
                    l.adapter = notificationAdapter
                }
            }
        }
    }
}
