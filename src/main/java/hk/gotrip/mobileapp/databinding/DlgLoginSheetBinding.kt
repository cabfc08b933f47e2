package hk.gotrip.mobileapp.databinding

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout dlg_login_sheet: the sign-in sheet's three buttons and its progress overlay. */
class DlgLoginSheetBinding(
    private val rootView: RelativeLayout,
    val fbBtn: LinearLayout,
    val googleBtn: LinearLayout,
    val loginBtn: LinearLayout,
    val progressLoading: RelativeLayout,
) : ViewBinding {
    /**
     * All four views come from the caller; getRoot returns rootView.
     */
    override fun getRoot(): RelativeLayout = rootView
}
