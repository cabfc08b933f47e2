/*
 * Inflates the layout that layout names (subclasses override it) and wires btn_confirm and
 * btn_later, which that layout must contain. Callers set action before a button can be tapped.
 */
package com.tormevia.nmg.activity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import hk.gotrip.mobileapp.R

/**
 * daldaTix account dialog: action gets true when the user confirms and false when the user declines;
 * either way the dialog closes.
 */
open class ActionDialogFragment : DialogFragment() {
    /**
     * The default does nothing, so a tap with no action set only closes the dialog.
     */
    var action: (Boolean) -> Unit = {}

    open val layout = R.layout.dlg_new_daldatix_account_migrate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the inflated view becomes the dialog's content, which requestFeature
        // requires.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Dismissing with state loss allowed avoids an IllegalStateException if the tap comes
            // after the state was saved. The callback runs after the dismiss.
            dismissAllowingStateLoss()
            action(true)
        }
        view.findViewById<Button>(R.id.btn_later).setOnClickListener {
            dismissAllowingStateLoss()
            action(false)
        }
    }
}
