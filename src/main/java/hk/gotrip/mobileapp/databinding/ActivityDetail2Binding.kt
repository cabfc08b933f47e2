package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** View binding of layout activity_detail2: the article pager and the in-app pop-up's place. */
class ActivityDetail2Binding(
    private val rootView: RelativeLayout,
    val viewPager: ViewPager2,
    val inAppPopupNotificationLayout: View,
) : ViewBinding {
    /**
     * getRoot hands back the layout passed in, and no view is looked up here.
     */
    override fun getRoot(): RelativeLayout = rootView
}
