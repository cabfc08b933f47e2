/*
 * Inflates the reset-password verification layout by hand, checks that each required child view
 * exists, and builds the binding from the found views. onViewCreated then attaches click listeners
 * to the submit text and the logo image. Because binding is lateinit, onCreateView must complete
 * before onViewCreated reads it.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.databinding.LogoHeaderBinding
import hk.gotrip.mobileapp.R
import viewbinding.ResetPasswordVerificationBinding

class VerificationCodeInputFragment : Fragment() {

    lateinit var binding: ResetPasswordVerificationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so no layout params from a container are applied and the view
        // is not attached here.
        val it = inflater.inflate(R.layout.fragment_reset_password_verification_code_input_screen, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.layoutInput
        // The checks run in a fixed order, and missingId moves to the next id before each check,
        // so a failure reports the first absent view. For example, if layoutInput and
        // resendVerificationEmail exist but toolbarWithBack does not, the message names
        // toolbarWithBack.
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(it, R.id.layoutInput) != null) {
            missingId = R.id.resendVerificationEmail
            if (ViewBindings.findChildViewById<AppCompatTextView>(it, R.id.resendVerificationEmail) != null) {
                missingId = R.id.toolbarWithBack
                val toolbarView = ViewBindings.findChildViewById<View>(it, R.id.toolbarWithBack)
                if (toolbarView != null) {
                    val v = LogoHeaderBinding.bind(toolbarView)
                    val s = ViewBindings.findChildViewById<AppCompatTextView>(it, R.id.tvSubmit)
                    if (s != null) {
                        if (ViewBindings.findChildViewById<AppCompatTextView>(it, R.id.tvVerifyEmail) != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // ScrollView.
                            val root = it as ScrollView
                            // Only the submit view, the root and the toolbar binding are kept.
                            // layoutInput, resendVerificationEmail and tvVerifyEmail are only
                            // checked for presence.
                            binding = ResetPasswordVerificationBinding(4, s, root, v)
                            return root
                        }
                        missingId = R.id.tvVerifyEmail
                    } else {
                        missingId = R.id.tvSubmit
                    }
                }
            }
        }
        // Reached only when a check fails. The id is turned into its resource name for the
        // exception message.
        val resourceName = it.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Both listeners use one class and differ only by the int passed: 0 for the submit text and 1
     * for the logo image.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.tvSubmit as AppCompatTextView).setOnClickListener(VerificationClickListener(this, 0)) // submit button clicked
        (binding.toolbar as LogoHeaderBinding).mLogoImage.setOnClickListener(VerificationClickListener(this, 1))
    }

}
