/*
 * Lets the user enter an email to reset a password: onCreateView inflates the layout, checks that
 * the confirm button, email input and toolbar exist, and stores them in binding1. onViewCreated
 * then wires the confirm button to show ResetPasswordRequestSuccess in the parent's container and
 * the header logo to go back. binding1 must be set before onViewCreated reads its members.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.databinding.LogoHeaderBinding
import com.facebook.applinks.a_2
import com.tormevia.nmg.widget.CommonTextInputView
import hk.gotrip.mobileapp.R
import views.ViewFinder

class ResetPasswordEmailInputScreen : Fragment() {

    /**
     * Built in onCreateView; onViewCreated reads its members c and d.
     */
    lateinit var binding1: a_2

    // Inflates the layout and binds its child views, failing on the first one that is missing.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null parent means the root's own layout parameters from the XML are not applied
        // against a container.
        val view = inflater.inflate(R.layout.fragment_reset_password_email_input_screen, null, false)
        // Tracks the ID being checked so the exception names the first one missing.
        var id = R.id.btnConfirmEmail
        val btnConfirmEmail = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.btnConfirmEmail)
        if (btnConfirmEmail != null) {
            id = R.id.edtEmail
            // The email input is only checked to exist and is not kept.
            if (ViewFinder.findChildViewById<CommonTextInputView>(view, R.id.edtEmail) != null) {
                id = R.id.toolbarWithBack
                val toolbarView = ViewFinder.findChildViewById<View>(view, R.id.toolbarWithBack)
                if (toolbarView != null) {
                    // Binds the included header so its logo view can be reached.
                    val toolbar = LogoHeaderBinding.bind(toolbarView)
                    val root = view as LinearLayoutCompat
                    binding1 = a_2(root, 28, btnConfirmEmail, toolbar)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding1.c as AppCompatTextView).setOnClickListener {
            // Replacing rather than adding removes this screen from the container, and the
            // back-stack entry lets back bring it back.
            parentFragmentManager.commit { replace(R.id.fragmentContainerView,
                ResetPasswordRequestSuccess(), ResetPasswordRequestSuccess::class.java.simpleName)
                setReorderingAllowed(true)
                addToBackStack(ResetPasswordRequestSuccess::class.java.simpleName)
            }
        }

        (binding1.d as LogoHeaderBinding).mLogoImage.setOnClickListener {
            // Tapping the logo behaves like the system back press.
            requireActivity().onBackPressed()
        }
    }


}
