package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout tip_dialog (TipDialog): its close icon and the text it shows. */
class TipDialogBinding(
    private val rootView: RelativeLayout,
    val closeView: View,
    val contentLayout: View,
    val contentView: View,
    val kind: Int,
) : ViewBinding {
    /**
     * Typed RelativeLayout, narrower than ViewBinding's View, so callers get the layout type
     * without a cast.
     */
    override fun getRoot(): RelativeLayout = rootView
}
