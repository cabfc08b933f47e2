/*
 * Centered status dialog that shows a message beside a fixed checked-circle icon. The constructor
 * passes dialog_status_center to DialogFragment, which inflates it. onCreateView binds the image
 * and text views by id and throws if either is missing. onViewCreated then fills in the text and
 * icon. onStart removes the visible dim behind the window and the background is made transparent,
 * so only the layout's own content shows.
 */
package com.tormevia.nmg.activity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import hk.gotrip.mobileapp.R
import viewbindings.MemberExclusiveBinding
import viewutils.ViewLookup

class MessageDialogFragment(val message: String? = null) : DialogFragment(R.layout.dialog_status_center) {


    /**
     * The icon is fixed and is not set by a constructor parameter.
     */
    @DrawableRes
    val iconRes =  R.drawable.ic_checked_circle
    /**
     * Set in onCreateView; onViewCreated reads it, so it must not run before binding succeeds.
     */
    lateinit var binding: MemberExclusiveBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog is null when the fragment is used as an embedded view rather than shown as a
        // dialog, and then this step is skipped.
        dialog?.let {
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The parent inflates the layout given to the constructor; the non-null assertion throws
        // if no view results.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // Bind the views; the last id tried names the missing view
        var missingId = R.id.ivImage
        val ivImage = ViewLookup.findChildViewById(view, R.id.ivImage) as AppCompatImageView?
        if (ivImage != null) {
            missingId = R.id.tvMessage
            val tvMessage = ViewLookup.findChildViewById(view, R.id.tvMessage) as AppCompatTextView?
            if (tvMessage != null) {
                val root = view as LinearLayoutCompat
                binding = MemberExclusiveBinding(
                    1,
                    ivImage,
                    root,
                    tvMessage
                )
                return root
            }
        }
        // Reached when either view is missing; missingId then holds the id that failed, ivImage
        // first and tvMessage second.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        val windowManagerParams =  dialog?.window?.attributes
        if (windowManagerParams != null) {

            // With the dim flag set but the amount at 0, the window keeps its dim-behind behavior
            // without darkening the screen.
            windowManagerParams.dimAmount = 0f
            windowManagerParams.flags = windowManagerParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // The modified attributes are assigned back because changing the copy alone does not
            // update the window.
            dialog?.window?.attributes = windowManagerParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null message leaves the text view empty, since TextView treats null text as empty.
        binding.tvMessage.text = message
        binding.ivImage.setImageResource(iconRes)
    }
}
