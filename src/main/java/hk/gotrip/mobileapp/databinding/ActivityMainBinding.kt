/*
 * Binds the main screen: inflate inflates activity_main and passes it to bind, which can also wrap
 * a view inflated elsewhere.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.ViewPageEx
import hk.gotrip.mobileapp.R

/** View binding of layout activity_main: the tab pager and the bottom bar holding the tab bar. */
class ActivityMainBinding(
    private val rootView: RelativeLayout,
    val mainBottomBar: FrameLayout,
    val tabBar: MainTabBarBinding,
    val viewPager: ViewPageEx,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, null, false))

        /**
         * The view must be a RelativeLayout; the tab bar binding is built from the view with id
         * mHomeRadioGroup, and the pager is found under mainViewPage.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(
            view as RelativeLayout,
            view.findViewById(R.id.main_bottom_bar),
            MainTabBarBinding.bind(view.findViewById(R.id.mHomeRadioGroup)),
            view.findViewById(R.id.mainViewPage),
        )
    }
}
