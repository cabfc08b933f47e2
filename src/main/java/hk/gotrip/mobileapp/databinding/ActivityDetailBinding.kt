package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import hk.gotrip.mobileapp.R

/**
 * View binding of layout activity_detail: the article pager under its title bar, the loading view,
 * the failed-load layout with its retry and close buttons, and the bookmark tip.
 */
class ActivityDetailBinding(
    private val rootView: RelativeLayout,
    val bumpupBar: TittleBarBinding,
    val buttonEngage: View,
    val cosmicPortal: View,
    val favoritesTrigger: View,
    val gentlePortal: View,
    val sagePortal: View,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDetailBinding {
            // Inflated detached, with no parent, so the root's layout_ attributes are dropped.
            val root = inflater.inflate(R.layout.activity_detail, null, false) as RelativeLayout
            // Each id must exist in activity_detail, and a missing view passed straight in throws
            // NullPointerException. Arguments are positional, so the six ids must follow the
            // constructor's order.
            return ActivityDetailBinding(
                root,
                TittleBarBinding.bind(root.findViewById(R.id.bumpup_bar)),
                root.findViewById(R.id.button_engage),
                root.findViewById(R.id.cosmic_portal),
                root.findViewById(R.id.favorites_trigger),
                root.findViewById(R.id.gentle_portal),
                root.findViewById(R.id.sage_portal),
                root.findViewById(R.id.view_pager),
            )
        }
    }
}
