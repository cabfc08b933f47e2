package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bindings.MemberExclusiveBinding
import com.tormevia.nmg.activity.GroupItemCallback
import com.tormevia.nmg.fragment.FragmentActionHandler
import com.tormevia.nmg.fragment.NotificationRetryCallback
import com.tormevia.nmg.model.NotificationGroup
import compat.ColorCompat
import hk.gotrip.mobileapp.R
import layouts.NotificationPermissionBinding
import listeners.HolderClickHandler
import notifications.NotificationSettings

/**
 * Holds one of three group layouts; the constructor used fixes kind, and bind casts binding back
 * to the matching type.
 */
class NotificationGroupHolder : ItemHolder {

    // Selects which binding layout this holder was built with
    val kind: Int
    val binding: ViewBinding
    val listener: Function<*>

    /**
     * Kind 0 is the permission banner and ignores the group's contents.
     */
    constructor(b: NotificationPermissionBinding, c: NotificationRetryCallback) : super(b.root) {
        kind = 0
        binding = b
        listener = c
    }

    constructor(b: MemberExclusiveBinding, c: FragmentActionHandler) : super(b.root) {
        kind = 1
        binding = b
        listener = c
    }

    constructor(b: com.facebook.applinks.a_2, c: FragmentActionHandler) : super(b.root) {
        kind = 2
        binding = b
        listener = c
    }

    override fun bind(position: Int, item: Any) {
        when (kind) {
            0 -> {
                item as NotificationGroup
                (binding as NotificationPermissionBinding).apply {
                    val context = itemView.context
                    // The banner only shows while notifications are turned off in settings, so it
                    // disappears once the user enables them.
                    itemView.visibility = if (!NotificationSettings(context).areEnabled()) View.VISIBLE else View.GONE
                    tvAction.setOnClickListener(HolderClickHandler(this@NotificationGroupHolder, 24))
                }
            }
            1 -> {
                item as NotificationGroup
                (binding as MemberExclusiveBinding).apply {
                    tvTitle.text = item.groupName
                    // The callback carries this row's position and kind so a tap on a child
                    // notification can be traced back to its group.
                    val notificationAdapter = NotificationAdapter(
                        GroupItemCallback(
                            this@NotificationGroupHolder,
                            position,
                            1
                        )
                    )
                    // A new adapter is made on every bind, so a recycled row never keeps the
                    // previous group's list.
                    notificationAdapter.submitList(item.notifications)
                    rvList.adapter = notificationAdapter
                }
            }
            else -> {
                item as NotificationGroup
                (binding as com.facebook.applinks.a_2).apply {
                    (d as AppCompatTextView).text = item.groupName
                    val notificationAdapter = NotificationAdapter(
                        GroupItemCallback(
                            this@NotificationGroupHolder,
                            position,
                            2
                        )
                    )
                    notificationAdapter.submitList(item.notifications)
                    // Earlier decorations are cleared before adding the divider; without this each
                    // rebind would stack one more divider on a recycled list.
                    val l = c as RecyclerView
                    val itemDecorationCount = l.itemDecorationCount
                    // The count is read once, so the loop removes exactly the decorations present
                    // before the new one is added.
                    for (index in 0 until itemDecorationCount) {
                        l.removeItemDecoration(l.getItemDecorationAt(index))
                    }
                    val verticalDecoration = DividerItemDecoration(l.context,
                    RecyclerView.VERTICAL)
                    // If the drawable cannot be loaded, the divider keeps its default drawable.
                    ColorCompat.getDrawable(l.context, R.drawable.notification_divider)?.let {
                        verticalDecoration.setDrawable(it)  }
                    l.addItemDecoration(verticalDecoration, -1)
                    l.adapter = notificationAdapter
                }
            }
        }
    }
}
