/*
 * Binds the contact-us layout: inflate builds the view tree and returns its LinearLayout root
 * together with the bound title bar.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout activity_contact_us: the screen under its title bar. */
class ActivityContactUsBinding(
    private val rootView: LinearLayout,
    val titleBar: TitleBarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityContactUsBinding {
            // With no parent, the root's layout_* attributes are not applied, and a root other
            // than LinearLayout throws ClassCastException.
            val root = inflater.inflate(R.layout.activity_contact_us, null, false) as LinearLayout
            return ActivityContactUsBinding(root, TitleBarBinding.bind(root.findViewById(R.id.title_bar)))
        }
    }
}
