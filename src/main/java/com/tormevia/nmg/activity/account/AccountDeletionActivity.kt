/*
 * Shows the account-deletion request screen. onCreate inflates the layout itself, checks each
 * required child view and builds the binding by hand. It then sets the content view and calls
 * setupViews, which fills in the title bar and notes and wires both buttons. The buttons share
 * AccountDeletionClickListener: mode 0 closes the screen, and mode 1 goes on to the verification
 * step.
 */
package com.tormevia.nmg.activity.account

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewLookup
import com.tormevia.nmg.activity.BaseActivity
import com.tormevia.nmg.utils.calls.CommonUtils
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityAccountDeletionBinding as OnBoardingBinding
import hk.gotrip.mobileapp.databinding.TitleBarBinding as LoginSheetBinding

class AccountDeletionActivity : BaseActivity() {

    /**
     * Assigned only inside onCreate, so setupViews or anything else reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OnBoardingBinding

    override fun getScreenPath(): String =
        "/my-account/account_deletion"

    override fun getLayoutId(): Int {
        return R.layout.activity_account_deletion
    }

    /**
     * Always true, so onCreate always takes the manual inflate-and-bind path.
     */
    val shouldSetContentView: Boolean = true

    override fun shouldSetContentView() = shouldSetContentView

    /**
     * The header part of the included title bar is hidden, leaving only the bold title and the
     * close button.
     */
    override fun setupViews() {
        ((binding.sheet as LoginSheetBinding).title as TextView).text = "請求刪除帳戶"
        ((binding.sheet as LoginSheetBinding).title as TextView).setTypeface(null, Typeface.BOLD)
        ((binding.sheet as LoginSheetBinding).header as RelativeLayout).visibility = View.GONE
        // The close button gets mode 0 and a back bundle as extras. The delete button below gets
        // mode 1 and no extras.
        CommonUtils.setClickListenerWithExtras(
            (binding.sheet as LoginSheetBinding).closeButton as RelativeLayout,
            AccountDeletionClickListener(
                this,
                0
            ), CommonUtils.createBackBundle()
        )
        (binding.notes as TextView).text = resources.getString(R.string.account_deletion_notes)
        CommonUtils.setClickListenerWithExtras(
            binding.deleteButton as TextView,
            AccountDeletionClickListener(
                this,
                1
            ), null
        )
    }

    override fun getLink(): String {
        return "account_settings"
    }

    companion object {
        const val RESULT_CODE = 0
    }

    override fun setupListeners() {

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (shouldSetContentView) {
            val view = layoutInflater.inflate(R.layout.activity_account_deletion, null, false)
            // id of the view being looked up, reported when it is missing
            var id = R.id.btn_delete
            // Each step stores the next view's id before looking it up, so a failure reports the
            // first missing view. For example, a layout without tv_notes fails with that id's
            // name. layoutInput and logo are only checked for presence and are not kept.
            val deleteButton = ViewLookup.findChildViewById(view, R.id.btn_delete) as TextView?
            if (deleteButton != null) {
                id = R.id.layoutInput
                if (ViewLookup.findChildViewById(view, R.id.layoutInput) as LinearLayout? != null) {
                    id = R.id.logo
                    if (ViewLookup.findChildViewById(view, R.id.logo) as ImageView? != null) {
                        id = R.id.title_bar
                        val titleBar = ViewLookup.findChildViewById<View>(view, R.id.title_bar)
                        if (titleBar != null) {
                            // title_bar is an included layout, so it is bound separately with its
                            // own binding class.
                            val sheet = LoginSheetBinding.bind(titleBar)
                            id = R.id.tv_notes
                            val notes = ViewLookup.findChildViewById(view, R.id.tv_notes) as TextView?
                            if (notes != null) {
                                val layout = view as ConstraintLayout
                                binding = OnBoardingBinding(layout, deleteButton, sheet, notes, 17)
                                setContentView(layout)
                                // setupViews runs only after binding is assigned and the content
                                // view is set, because it reads binding.
                                setupViews()
                                return
                            }
                        }
                    }
                }
            }
            // Reached only when any lookup above returns null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
