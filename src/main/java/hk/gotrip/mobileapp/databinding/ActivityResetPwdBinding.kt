package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_reset_pwd, built by ResetPasswordActivity.onCreate, under the field names its
 * callers read, each its view id in camelCase: btnSend send, elEmail e-mail, loginTitle title bar, progressLoading
 * progress, rlLoginView form, tipDialog tip, tvBack back button.
 */
class ActivityResetPwdBinding(
    val rootView: RelativeLayout,
    val btnSend: View,
    val elEmail: View,
    val loginTitle: Any,
    val progressLoading: View,
    val rlLoginView: View,
    val tipDialog: View,
    val tvBack: View,
    val kind: Int,
) : ViewBinding {
    /**
     * Nothing is inflated or found by id here: all views come from the caller, and getRoot returns
     * rootView.
     */
    override fun getRoot(): RelativeLayout = rootView
}
