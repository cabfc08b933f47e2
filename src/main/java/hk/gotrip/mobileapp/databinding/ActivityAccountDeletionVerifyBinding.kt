package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_account_deletion_verify, built by AccountDeletionVerifyActivity.onCreate, under
 * the field names its callers read, each its view id in camelCase: btnConfirm, inputEmail, inputPassword,
 * ivFacebookLogin, ivGoogleLogin, progressLoading and titleBar (the bound <include> of the title bar).
 */
class ActivityAccountDeletionVerifyBinding(
    val rootView: ScrollView,
    val btnConfirm: View,
    val inputEmail: View,
    val inputPassword: View,
    val ivFacebookLogin: View,
    val ivGoogleLogin: View,
    val progressLoading: View,
    val titleBar: Any,
    val kind: Int,
) : ViewBinding {
    /**
     * Nothing is inflated or looked up here: every view comes from the caller, and getRoot returns
     * rootView.
     */
    override fun getRoot(): ScrollView = rootView
}
