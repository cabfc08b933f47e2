/*
 * Holds the views of the paid-zone overlay. groupLogin is a ConstraintLayout Group, so setting its
 * visibility shows or hides every view it references at once.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/** View binding of layout layout_member_exclusive_paid_zone, the paid-zone overlay that ArticleMemberExclusiveBinding binds as its include. */
class LayoutMemberExclusivePaidZoneBinding(
    private val rootView: ConstraintLayout,
    val bgBottom: View,
    val bgTop: View,
    val btnSubscription: TextView,
    val groupLogin: Group,
    val tvContent: TextView,
    val tvLoginTips2: TextView,
    val tvTitle: TextView,
    val viewLine: View,
    val viewLoginSpace: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
