/*
 * Inflates a card-style notification row. The title, body and time sit inside a ShadowLayout,
 * exposed as itemRoot, which is a separate view from the outer FrameLayout root. Code filling the
 * row sets text on the three text views and reaches the card through itemRoot.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout
import hk.gotrip.mobileapp.R

/** View binding of layout item_notification_round_style: one notification as a card: title, body and time. */
class ItemNotificationRoundStyleBinding(
    private val rootView: FrameLayout,
    val itemRoot: ShadowLayout,
    val txtBody: AppCompatTextView,
    val txtTime: AppCompatTextView,
    val txtTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * getRoot gives the outer FrameLayout that wraps itemRoot; the two are different views.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationRoundStyleBinding {
            val root = inflater.inflate(R.layout.item_notification_round_style, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return ItemNotificationRoundStyleBinding(
                root,
                root.findViewById(R.id.itemRoot),
                root.findViewById(R.id.txtBody),
                root.findViewById(R.id.txtTime),
                root.findViewById(R.id.txtTitle),
            )
        }
    }
}
