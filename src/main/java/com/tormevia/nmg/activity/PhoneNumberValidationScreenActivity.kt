/*
 * Screen where the user enters a verification code for a phone number passed in the launch intent.
 * setupListeners collects the view model's back, resend, phone-number and error streams, then
 * hands over the number and calls onInitialized. setupViews binds the layout to the view model and
 * submits on every code change. When phoneNumberResult emits, sign-up continues in a web view and
 * this screen closes.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.tormevia.nmg.utils.collectWhenStarted
import com.tormevia.nmg.viewmodel.logininmain.PhoneNumberValidationViewModel
import app.databinding.LoginFormBinding
import hk.gotrip.mobileapp.R

class PhoneNumberValidationScreenActivity : BaseViewModelActivity<PhoneNumberValidationViewModel>() {
    private val useViewBinding = true
    lateinit var binding: LoginFormBinding

    override fun getScreenPath(): String = "/my-account/login"

    override fun getLayoutId(): Int = R.layout.phone_number_validation_screen_layout

    override fun shouldSetContentView(): Boolean = useViewBinding

    override fun setupListeners() {
        collectWhenStarted(viewModel.toolbarViewModel.backEvents) {
            finish()
        }

        collectWhenStarted(viewModel.submitResult) {
        }

        collectWhenStarted(viewModel.resendVerificationCodeResult) {
            showToast(getString(R.string.text_send_success))
        }

        collectWhenStarted(viewModel.phoneNumberResult) {
            // The emitted value goes into the phoneNumber query parameter after the signup-page
            // path, so an emission of 12345678 makes the link end with phoneNumber=12345678.
            openWebView(this, MIGRATION_LINK + "signup-page?fromWhere=phone_number_validation&phoneNumber=${it}")
            finish()
        }

        collectWhenStarted(viewModel.errorResult) {
            showToast(it)
        }

        // A missing extra becomes an empty string; the number is set before onInitialized so the
        // view model already holds it when it initialises.
        val phoneNumber = intent.extras?.getString("EXTRA_PHONE_NUMBER") ?: ""
        viewModel.updatePhoneNumber(phoneNumber)
        viewModel.onInitialized()
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Each change that inputView reports stores the code and submits it at once, so there is
        // no separate submit step in this screen.
        binding.inputView.setTextChangeListener {
            viewModel.updateAuthenticationCode(it)
            viewModel.submitCode()
        }
    }

    override fun onErrorMessage(msg: String) {
        // Errors reported through the base activity go to the view model rather than straight to a
        // toast.
        viewModel.updateErrorMessage(msg)
    }

    override fun getLink(): String = "account_settings"

    override fun getViewModelClass(): Class<PhoneNumberValidationViewModel> =
        PhoneNumberValidationViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            // Inflated without a parent; setupViews runs before setupListeners so the layout is
            // bound to the view model before onInitialized is called.
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.phone_number_validation_screen_layout, null, false)
            setContentView(binding.root)
            setupViews()
            setupListeners()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The web site's base for the account pages the sign-up continues on (the build setting
         * MIGRATION_LINK); a placeholder host, like the app's other hosts.
         */
        const val MIGRATION_LINK = "https://account.example/"
    }
}
