package hk.gotrip.mobileapp.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_account_deletion, built by AccountDeletionActivity.onCreate, under the field
 * names it reads: the delete button, the title bar and the notes.
 */
class ActivityAccountDeletionBinding(
    val layout: ConstraintLayout,
    val deleteButton: View,
    val sheet: Any,
    val notes: View,
    val kind: Int,
) : ViewBinding {
    /**
     * Returns the same layout passed to the constructor, and nothing is inflated here.
     */
    override fun getRoot(): ConstraintLayout = layout
}
