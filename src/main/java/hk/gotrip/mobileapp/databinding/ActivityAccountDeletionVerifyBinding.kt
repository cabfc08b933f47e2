package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_account_deletion_verify, built by AccountDeletionVerifyActivity.onCreate, under
 * the field names its callers read: c confirm, d e-mail, e password, f Facebook, g Google, h progress, i title bar.
 */
class ActivityAccountDeletionVerifyBinding(
    val b: ScrollView,
    val c: View,
    val d: View,
    val e: View,
    val f: View,
    val g: View,
    val h: View,
    val i: Any,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ScrollView = b
}
