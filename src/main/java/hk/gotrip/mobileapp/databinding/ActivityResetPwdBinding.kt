package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_reset_pwd, built by ResetPasswordActivity.onCreate, under the field names its
 * callers read: c send, d e-mail, e title bar, f progress, g form, h tip, i back button.
 */
class ActivityResetPwdBinding(
    val b: RelativeLayout,
    val c: View,
    val d: View,
    val e: Any,
    val f: View,
    val g: View,
    val h: View,
    val i: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = b
}
