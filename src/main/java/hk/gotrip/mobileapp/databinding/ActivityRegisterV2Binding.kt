package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_register_v2, built by RegisterActivityV2.onCreate, under the field names its
 * callers read: c submit, d e-mail, e password, f password toggle, g title bar, h progress, i form, j switch, k agreement.
 */
class ActivityRegisterV2Binding(
    val b: RelativeLayout,
    val c: View,
    val d: View,
    val e: View,
    val daldatixRemarks: View,
    val f: View,
    val g: Any,
    val h: View,
    val i: View,
    val j: View,
    val k: View,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = b
}
