package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_register_v2, built by RegisterActivityV2.onCreate, under the field names its
 * callers read, each its view id in camelCase: btnLogin submit, elEmail e-mail, etPassword password, ivPasswordHide
 * password toggle, loginTitle title bar, progressLoading progress, rlLoginView form, switchAgreement, tvAgreement.
 */
class ActivityRegisterV2Binding(
    val rootView: RelativeLayout,
    val btnLogin: View,
    val elEmail: View,
    val etPassword: View,
    val daldatixRemarks: View,
    val ivPasswordHide: View,
    val loginTitle: Any,
    val progressLoading: View,
    val rlLoginView: View,
    val switchAgreement: View,
    val tvAgreement: View,
) : ViewBinding {
    /**
     * getRoot returns rootView; every field, daldatixRemarks included, is supplied by the caller.
     */
    override fun getRoot(): RelativeLayout = rootView
}
