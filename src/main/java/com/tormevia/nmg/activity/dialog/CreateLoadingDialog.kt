/*
 * Builds a loading dialog on the owner's activity that holds a 50 dp indeterminate spinner tinted
 * with the primary colour, with a transparent window background.
 */
package com.tormevia.nmg.activity.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import hk.gotrip.mobileapp.R

class CreateLoadingDialog(private val owner: DialogController) : () -> Unit {
    override fun invoke() {
        val dialog = Dialog(owner.activity)
        val progressBar = ProgressBar(dialog.getContext())
        progressBar.indeterminateDrawable.setTint(ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary))
        dialog.setContentView(
            progressBar,
            ViewGroup.LayoutParams(SizeUtils.dp2px(50.0f), SizeUtils.dp2px(50.0f))
        )
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        // The dialog is only stored on the owner and never shown here, so the caller must show and
        // dismiss it.
        owner.dialog = dialog
    }
}
