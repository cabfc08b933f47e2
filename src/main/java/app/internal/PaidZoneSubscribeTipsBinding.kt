/*
 * Inflates activity_paid_zone_subscribe_tips with no parent and finds the close icon and the
 * subscribe button. The layout's root must be a LinearLayout.
 */
package app.internal

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout activity_paid_zone_subscribe_tips: the close icon and the subscribe button. */
class PaidZoneSubscribeTipsBinding(
    private val rootView: LinearLayout,
    val ivClose: ImageView,
    val buttonSubscribe: Button,
) : ViewBinding {
    /**
     * Narrows the ViewBinding root type to LinearLayout, so callers get it without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaidZoneSubscribeTipsBinding {
            val root = inflater.inflate(R.layout.activity_paid_zone_subscribe_tips, null, false) as LinearLayout
            return PaidZoneSubscribeTipsBinding(root, root.findViewById(R.id.ivClose), root.findViewById(R.id.buttonSubscribe))
        }
    }
}
