/*
 * Subclasses supply only getLayoutId. onCreateView inflates that layout without attaching it, and
 * showDialog shows the dialog.
 */
package com.tormevia.nmg.activity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog whose content is the layout getLayoutId names.
 */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    /**
     * The tag is the runtime subclass's simple name, so findFragmentByTag with that name finds the
     * shown dialog.
     */
    fun showDialog(manager: FragmentManager) = show(manager, javaClass.simpleName)
}
