package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout dialog_on_boarding_popup: the onboarding popup's button, close icon and image. */
class DialogOnBoardingPopupBinding(
    private val rootView: ConstraintLayout,
    val button: AppCompatTextView,
    val close: ImageView,
    val image: ImageView,
) : ViewBinding {
    /**
     * Declared as View though the root is a ConstraintLayout, so callers needing the layout type
     * must cast.
     */
    override fun getRoot(): View = rootView
}
