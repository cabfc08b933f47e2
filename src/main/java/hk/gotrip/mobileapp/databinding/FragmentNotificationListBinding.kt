/*
 * Holds the views of the notification list screen: the toolbar with its back arrow and title, the
 * grouped RecyclerView, the empty-state panel and the prompt that leads to the device's push
 * settings. Whoever builds it passes every view to the constructor in declared order.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of layout fragment_notification_list: the notification list under its toolbar, its empty view and push hint. */
class FragmentNotificationListBinding(
    private val rootView: ConstraintLayout,
    val btnGotoDevicePushSetting: AppCompatTextView,
    val imvBack: AppCompatImageView,
    val layoutNotificationEmpty: LinearLayoutCompat,
    val rcvNotificationGroup: RecyclerView,
    val toolbar: RelativeLayout,
    val txtSuggestEnablePushNotification: AppCompatTextView,
    val txtTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * The ConstraintLayout root is returned as a plain View, so callers that need ConstraintLayout
     * methods must cast it.
     */
    override fun getRoot(): View = rootView
}
