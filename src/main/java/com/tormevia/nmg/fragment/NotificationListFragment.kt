package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.adapter.NotificationGroupAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.g4_2
import androidx.compose.ui.node.x0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.viewmodel.NotificationListViewModel
import compat.ColorCompat
import hk.gotrip.mobileapp.R
import me.leolin.shortcutbadger.ShortcutBadger
import permission.NotificationPermissionChecker
import views.ViewFinder

/**
 * Builds the notification list screen, keeps the launcher badge in step with the unread count and
 * offers a shortcut to the device notification settings while notifications are off.
 */
class NotificationListFragment : BaseViewModelFragment<NotificationListViewModel>(null) {
    private val TAG = "NotificationListFragment"
    override val layoutId: Int
        get() = R.layout.fragment_notification_list
    override val viewModelClass: Class<NotificationListViewModel>
        get() = NotificationListViewModel::class.java

    private val pushSettingHelper: AppPreferences by lazy {
        AppPreferences(this)
    }
    override fun getTitle(): String? {
        return "/notification_centre"
    }

    override val link: String?
        get() = "notification_centre"

    override fun initViews() {
        // An empty list shows the empty-state layout; a non-empty one hides it and redraws every
        // row of the adapter.
        viewModel.notificationsLiveData.observe(viewLifecycleOwner) { notifications ->
            if (notifications.isEmpty()) {
                (binding.e as LinearLayoutCompat).visibility = View.VISIBLE
            } else {
                Logger.e(TAG, "initViews: "+notifications.toString())
                (binding.e as LinearLayoutCompat).visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
        }
        // This observer is tied to the fragment rather than to the view, so badge updates carry on
        // after the view is torn down.
        viewModel.unreadLiveData.observe(this) {
            // A count of zero or less clears the badge rather than showing 0.
            if (it > 0) ShortcutBadger.applyCount(activity, it)
            else ShortcutBadger.removeCount(activity)
        }

        // The fetch runs after both observers are registered, so its results reach both of them.
        viewModel.fetchNotifications()
    }

    lateinit var binding: x0_2
    lateinit var adapter: NotificationGroupAdapter
    override fun initData() {
        (binding.g as RelativeLayout).setBackgroundResource(R.color.colorPrimary)
        val textColor=ColorCompat.getColor(requireContext(),R.color.white)
        (binding.i as AppCompatTextView).setTextColor(textColor)
        (binding.d as AppCompatImageView).setColorFilter(textColor)
        (binding.d as AppCompatImageView).setOnClickListener { requireActivity().onBackPressed() }
        // Tapping an item navigates by its tag, and the read callback marks that tag as read in
        // the view model.
        this.adapter=NotificationGroupAdapter(
            handleAction = {tag->
                activity?.let { it1 -> FunctionHandler.navigateToActivity(it1, tag, "") }

            },
            isRead = {tag->
                viewModel.setNotificationDataRead(tag)
            }
        )
        (binding.f as RecyclerView).adapter=adapter
        updateSuggestionVisibility()
        (binding.c as AppCompatTextView).setOnClickListener {
            requestPushPermission()
        }
        // Opening this screen clears the stored new-notification flag.
        pushSettingHelper.hasNewNotification = false
        g4_2.i.x(this)
    }

    // Binds the child views of the inflated layout, failing on the first one that is missing.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class inflates the layout, and the !! makes a missing view fail here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // id always holds the view being looked up, so the exception below can name the first
        // missing one.
        var id = R.id.btnGotoDevicePushSetting
        val btnGotoDevicePushSetting = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.btnGotoDevicePushSetting)
        if (btnGotoDevicePushSetting != null) {
            id = R.id.imvBack
            val imvBack = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imvBack)
            if (imvBack != null) {
                id = R.id.layoutNotificationEmpty
                val layoutNotificationEmpty = ViewFinder.findChildViewById<LinearLayoutCompat>(view, R.id.layoutNotificationEmpty)
                if (layoutNotificationEmpty != null) {
                    id = R.id.rcvNotificationGroup
                    val rcvNotificationGroup = ViewFinder.findChildViewById<RecyclerView>(view, R.id.rcvNotificationGroup)
                    if (rcvNotificationGroup != null) {
                        id = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById<RelativeLayout>(view, R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.txtSuggestEnablePushNotification
                            val txtSuggestEnablePushNotification = ViewFinder.findChildViewById<AppCompatTextView>(view,
                                R.id.txtSuggestEnablePushNotification)
                            if (txtSuggestEnablePushNotification != null) {
                                id = R.id.txtTitle
                                val txtTitle = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
                                if (txtTitle != null) {
                                    // The layout root is expected to be a ConstraintLayout; any
                                    // other root type makes this cast throw.
                                    val root = view as ConstraintLayout
                                    binding = x0_2(root, btnGotoDevicePushSetting, imvBack, layoutNotificationEmpty,
                                        rcvNotificationGroup, toolbar, txtSuggestEnablePushNotification, txtTitle, 9)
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

    /**
     * Does nothing once the fragment is detached, since there is no context to open settings with.
     */
    private fun requestPushPermission() {
        context?.let {
            CommonUtils.openNotificationSettings(it)

            // This is read right after the settings screen is launched, before the user can change
            // anything there, so it reflects the state from before the visit.
            val isEnabled = NotificationPermissionChecker(requireContext()).isEnabled()

            g4_2.i.u(isEnabled, this)
        }
    }

    /**
     * The suggestion text and its button show only while notifications are disabled.
     */
    private fun updateSuggestionVisibility() {
        val isEnabled = NotificationPermissionChecker(requireContext()).isEnabled()
        (binding.h as AppCompatTextView).setVisibility(
            if (!isEnabled) View.VISIBLE else View.GONE
        )
        (binding.c as AppCompatTextView).setVisibility(
            if (!isEnabled) View.VISIBLE else View.GONE
        )
    }

    /**
     * Runs each time the screen returns, for example from the device settings, so the suggestion
     * follows any change made there.
     */
    override fun onResume() {
        super.onResume()
        // Redraws only the last row; with an empty adapter the position passed is -1.
        adapter.notifyItemChanged(adapter.itemCount-1 )
        updateSuggestionVisibility()
    }
}
