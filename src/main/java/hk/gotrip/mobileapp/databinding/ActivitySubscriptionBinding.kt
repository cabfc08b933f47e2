package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/**
 * View binding of layout activity_subscription: the plan cards under the title bar, the subscribe
 * button, the message shown in place of the plans and the progress overlay.
 */
class ActivitySubscriptionBinding(
    private val rootView: RelativeLayout,
    val button: TextView,
    val messageView: TextView,
    val progressContainer: RelativeLayout,
    val subscription1: View,
    val subscription2: View,
    val subscription3: View,
    val subscriptionContainer: LinearLayout,
    val titleBar: TitleBarBinding,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivitySubscriptionBinding = ActivitySubscriptionBinding(
            view as RelativeLayout,
            view.findViewById(R.id.button),
            view.findViewById(R.id.message_view),
            view.findViewById(R.id.progress_container),
            view.findViewById(R.id.subscription1),
            view.findViewById(R.id.subscription2),
            view.findViewById(R.id.subscription3),
            view.findViewById(R.id.subscription_container),
            TitleBarBinding.bind(view.findViewById(R.id.title_bar)),
        )
    }
}
