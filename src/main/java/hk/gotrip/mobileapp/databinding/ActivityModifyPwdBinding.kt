/*
 * Inflates the password-change layout and binds the three password fields, the show/hide icon
 * beside each, the submit button, the loading view and the tip dialog. The title bar's three views
 * are grouped in the nested Title class rather than a separate binding.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tormevia.nmg.widget.TipDialog
import hk.gotrip.mobileapp.R

/** View binding of layout activity_modify_pwd: the password-change form under its title bar. */
class ActivityModifyPwdBinding(
    private val rootView: RelativeLayout,
    val loginTitle: Title,
    val rlModifyView: View,
    val etPasswordNow: EditText,
    val etPasswordNew: EditText,
    val etPasswordAgain: EditText,
    val ivPasswordHideNow: ImageView,
    val ivPasswordHide: ImageView,
    val ivPasswordAgainHide: ImageView,
    val btnModify: Button,
    val progressLoading: View,
    val tipDialog: TipDialog,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    /** The title bar (id login_title): back, title and right-hand button. */
    class Title(val backLayout: View, val titleText: TextView, val rightLayout: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityModifyPwdBinding {
            // No parent means the root's layout_* attributes are ignored; a root other than
            // RelativeLayout throws ClassCastException.
            val root = inflater.inflate(R.layout.activity_modify_pwd, null, false) as RelativeLayout
            // Every view, including the Title's three, is searched from the root, so back_layout,
            // title_text and right_layout must be unique in the whole layout; a missing or
            // mistyped id fails here with an exception.
            return ActivityModifyPwdBinding(
                root,
                Title(root.findViewById(R.id.back_layout), root.findViewById(R.id.title_text), root.findViewById(R.id.right_layout)),
                root.findViewById(R.id.rl_modify_view),
                root.findViewById(R.id.et_password_now),
                root.findViewById(R.id.et_password_new),
                root.findViewById(R.id.et_password_again),
                root.findViewById(R.id.iv_password_hide_now),
                root.findViewById(R.id.iv_password_hide),
                root.findViewById(R.id.iv_password_again_hide),
                root.findViewById(R.id.btn_modify),
                root.findViewById(R.id.progress_loading),
                root.findViewById(R.id.tip_dialog),
            )
        }
    }
}
