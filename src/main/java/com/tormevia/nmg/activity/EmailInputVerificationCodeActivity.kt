/*
 * Screen where the user enters an emailed verification code. onCreate inflates the binding,
 * setupViews links it to the view model and focuses the input, and setupListeners passes in the
 * email from the intent and subscribes to the view model's events. setupListeners then either
 * requests a new code or loads data from the deep link URI. onNewIntent loads a later deep link
 * into the same view model.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.viewmodel.emailinputverificationcode.EmailInputVerificationCodeViewModel
import app.databinding.EmailInputVerificationCodeBinding
import hk.gotrip.mobileapp.R

class EmailInputVerificationCodeActivity :
    BaseViewModelActivity<EmailInputVerificationCodeViewModel>() {

    companion object {
        const val defaultRequestCode = 0
    }

    override val pagePath: String
        get() = "/my-account/login"

    override val bindingEnabled = true

    override fun getLayoutId(): Int = R.layout.activity_email_input_verification_code

    override val link: String
        get() = "account_settings"

    override val viewModelClass: Class<EmailInputVerificationCodeViewModel>
        get() = EmailInputVerificationCodeViewModel::class.java

    lateinit var binding: EmailInputVerificationCodeBinding
    val callback: () -> Unit = { finish() }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Finishing input in the text view is handled the same as pressing submit.
        binding.textInputView.setOnInputListener { onSubmitButtonClick() }
        binding.textInputView.requestFocus()
    }

    override fun setupListeners() {
        // A missing EXTRA_EMAIL becomes an empty string.
        viewModel.updateEmail(intent.extras?.getString("EXTRA_EMAIL") ?: "")

        // This observer and the resend one below do nothing when they receive a value.
        CommonUtils.observe(this, viewModel.submitButtonDidClick()) { }
        CommonUtils.observe(this, viewModel.actionEvents.backEvents) {
            onBackButtonClick()
        }

        CommonUtils.observe(this, viewModel.navigationEvents, this::onGoToResetPassword)
        CommonUtils.observe(this, viewModel.didResendVerificationCode()) { }
        CommonUtils.observe(this, viewModel.errorEvents, this::onShowErrorAlertDialog)
        CommonUtils.observe(this, viewModel.messageEvents, this::onShowMessageAlertDialog)

        // Without a valid deep link, request a new code right away
        if (intent?.data == null || !URLUtil.isValidUrl(intent?.data.toString())) {
            // The cast requires codeInput to already hold a String at this point.
            viewModel.postRequestVerificationCode(viewModel.codeInput.value as String, false)
        }
        // Runs for any non-null URI, including one the check above rejected, so both calls can
        // happen for the same intent.
        intent?.data?.let { uri ->
            viewModel.loadDeepLinkData(uri.toString())
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bindingEnabled) {
            binding = EmailInputVerificationCodeBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupViews()
            setupListeners()
        }
    }

    /**
     * Only the URI is handled here; the email extra and the subscriptions from setupListeners are
     * not set up again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.data?.let { uri ->
            viewModel.loadDeepLinkData(uri.toString())
        }
    }
}
