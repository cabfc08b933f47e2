/*
 * Inflates the text input layout and binds its edit field, the hint shown at rest and the one
 * shown on focus, the left and right icons and the password toggle checkbox; the attachToParent
 * flag decides whether the view is added to the parent.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout common_text_input: CommonTextInputView's field, hints, icons and password toggle. */
class CommonTextInputBinding(
    private val rootView: FrameLayout,
    val edtInput: AppCompatEditText,
    val inputLayout: LinearLayoutCompat,
    val ivLeftDrawable: AppCompatImageView,
    val ivRightDrawable: AppCompatImageView,
    val ivToggleShowPassword: AppCompatCheckBox,
    val layoutInput: LinearLayoutCompat,
    val tvHint: AppCompatTextView,
    val tvHintOnFocus: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommonTextInputBinding {
            // Passing the parent with attachToRoot false lets the inflater build layout params for
            // that parent from the root's layout_* attributes without adding the view, so
            // attaching stays under this method's control.
            val root = inflater.inflate(R.layout.common_text_input, parent, false) as FrameLayout
            // With attachToParent true and a null parent, the view stays unattached and no error
            // is raised.
            if (attachToParent) parent?.addView(root)
            return CommonTextInputBinding(
                root,
                root.findViewById(R.id.edtInput),
                root.findViewById(R.id.inputLayout),
                root.findViewById(R.id.ivLeftDrawable),
                root.findViewById(R.id.ivRightDrawable),
                root.findViewById(R.id.ivToggleShowPassword),
                root.findViewById(R.id.layoutInput),
                root.findViewById(R.id.tvHint),
                root.findViewById(R.id.tvHintOnFocus),
            )
        }
    }
}
