/*
 * Shows the notification centre: the base class inflates the layout, onCreateView binds its views
 * by hand, initData styles the toolbar and wires the adapter and buttons, and initViews observes
 * the view model and starts the fetch. Notifications become date groups ending in a push-settings
 * footer, and the unread count drives the launcher badge. onResume refreshes that footer and the
 * enable-push suggestion, since the system setting can change while the screen is away. binding
 * must be assigned in onCreateView before initData or initViews touch it, and adapter must be set
 * in initData before onResume reads it.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.adapter.NotificationGroupAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tormevia.nmg.model.NotificationGroup
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.openNotificationSettings
import com.tormevia.nmg.viewmodel.NotificationListViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.FragmentNotificationListBinding
import me.leolin.shortcutbadger.ShortcutBadger

class NotificationListFragment : BaseViewModelFragment<NotificationListViewModel>(null) {
    val TAG = "NotificationListFragment"
    override fun getLayoutId() = R.layout.fragment_notification_list

    override fun getViewModelClass(): Class<NotificationListViewModel> = NotificationListViewModel::class.java

    private val pushSettingHelper: AppPreferences by lazy {
        AppPreferences(requireContext())
    }
    override fun getScreenPath(): String {
        return "/notification_centre"
    }

    override fun getLink(): String = "notification_centre"

    override fun initViews() {
        // An empty list shows the empty-state layout; a non-empty one hides it and hands the
        // adapter the notifications grouped by day, newest first, with the push-settings footer last.
        viewModel.notificationsLiveData.observe(viewLifecycleOwner) { notifications ->
            if (notifications.isNullOrEmpty()) {
                binding.layoutNotificationEmpty.visibility = View.VISIBLE
            } else {
                Log.e(TAG, "initViews: "+notifications.toString())
                binding.layoutNotificationEmpty.visibility = View.GONE
                // groupBy keeps keys in first-seen order, so groups follow the incoming list
                // order; for dates Mon, Mon, Tue this yields two groups (2 and 1 items) plus the
                // footer, three adapter items in all.
                NotificationListCallback(this, 0).invoke(notifications.groupBy { it.displayDate }
                    .map { NotificationGroup(it.key, it.value) } + NotificationGroup(isFooter = true))
            }
        }
        // A count above zero sets the badge to that number; zero or less clears it.
        viewModel.unreadLiveData.observe(this) {
            if (it > 0) ShortcutBadger.applyCount(activity, it)
            else ShortcutBadger.removeCount(activity)
        }

        // Called after both observers are registered, so the fetched data reaches them.
        viewModel.fetchNotifications()
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNotificationListBinding
    /**
     * Assigned in initData; onResume calls it, so it must exist by then.
     */
    lateinit var adapter: NotificationGroupAdapter
    override fun initData() {
        // Primary-coloured toolbar with its title and back icon tinted white to match.
        binding.toolbar.setBackgroundResource(R.color.colorPrimary)
        val textColor=ContextCompat.getColor(requireContext(),R.color.white)
        binding.txtTitle.setTextColor(textColor)
        binding.imvBack.setColorFilter(textColor)
        binding.imvBack.setOnClickListener(NotificationBackClickListener(this, 0))
        // Tapping a notification opens what it points to and marks it read; the footer asks for
        // push permission.
        this.adapter=NotificationGroupAdapter(FragmentActionHandler(this, 2), NotificationRetryCallback(this, 1))
        binding.rcvNotificationGroup.adapter=adapter
        // Sets the suggestion text and settings button from the current system notification
        // setting.
        updateSuggestionVisibility()
        binding.btnGotoDevicePushSetting.setOnClickListener(NotificationBackClickListener(this, 1))
        // Opening the list clears the stored flag for unseen notifications.
        pushSettingHelper.hasNewNotification = false
        TrackingManager.instance.trackPageView(getScreenPath(), getLink())
    }

    // Binds the child views of the inflated layout, failing on the first one that is missing.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout comes from getLayoutId via the base class; a null view here throws at the !!
        // assertion.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // id always holds the ID being looked up, so the exception names the first missing view;
        // for example, if imvBack is absent, id is R.id.imvBack when the throw is reached.
        var id = R.id.btnGotoDevicePushSetting
        val btnGotoDevicePushSetting = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnGotoDevicePushSetting)
        if (btnGotoDevicePushSetting != null) {
            id = R.id.imvBack
            val imvBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imvBack)
            if (imvBack != null) {
                id = R.id.layoutNotificationEmpty
                val layoutNotificationEmpty = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutNotificationEmpty)
                if (layoutNotificationEmpty != null) {
                    id = R.id.rcvNotificationGroup
                    val rcvNotificationGroup = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvNotificationGroup)
                    if (rcvNotificationGroup != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.txtSuggestEnablePushNotification
                            val txtSuggestEnablePushNotification = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                R.id.txtSuggestEnablePushNotification)
                            if (txtSuggestEnablePushNotification != null) {
                                id = R.id.txtTitle
                                val txtTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
                                if (txtTitle != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = FragmentNotificationListBinding(root, btnGotoDevicePushSetting, imvBack, layoutNotificationEmpty,
                                        rcvNotificationGroup, toolbar, txtSuggestEnablePushNotification, txtTitle)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun requestPushPermission() {
        // With no attached context the call does nothing, so no settings screen opens and nothing
        // is tracked.
        context?.let {
            openNotificationSettings(it)

            // Read as soon as openNotificationSettings returns, so the tracked value is the
            // setting at that moment.
            val isEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

            TrackingManager.instance.trackNotificationToggle(isEnabled, this)
        }
    }

    /**
     * Both views are visible only while notifications are disabled, and are gone otherwise.
     */
    private fun updateSuggestionVisibility() {
        val isEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        binding.txtSuggestEnablePushNotification.setVisibility(
            if (!isEnabled) View.VISIBLE else View.GONE
        )
        binding.btnGotoDevicePushSetting.setVisibility(
            if (!isEnabled) View.VISIBLE else View.GONE
        )
    }

    override fun onResume() {
        super.onResume()
        // The last adapter position is the footer appended in initViews, redrawn so it reflects
        // any change made in system settings.
        adapter.notifyItemChanged(adapter.itemCount-1 )
        updateSuggestionVisibility()
    }
}
