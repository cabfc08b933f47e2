package com.tormevia.nmg.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.collectWhenStarted
import com.tormevia.nmg.viewmodel.logininmain.FacebookLoginCallback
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
        collectWhenStarted(this, viewModel.toolbarViewModel.backEvents) {
            finish()
        }

        collectWhenStarted(this, viewModel.submitResult) {
        }

        collectWhenStarted(this, viewModel.resendVerificationCodeResult) {
            AppUtils.showToast(
                NmgApplication.instance,
                NmgApplication.instance.getString(R.string.text_send_success),
                false
            )
        }

        collectWhenStarted(this, viewModel.phoneNumberResult) {
            // The entered number is handed to the signup page as a query parameter, together with
            // fromWhere. This screen then closes, so back navigation skips it.
            CommonUtils.openPageNewLink(this, "", hk.gotrip.mobileapp.BuildConfig.MIGRATION_LINK + "signup-page?fromWhere=phone_number_validation&phoneNumber=${it}", 0, false)
            finish()
        }

        collectWhenStarted(this, viewModel.errorResult) {
            AppUtils.showToast(applicationContext, it, false)
        }

        // A missing extra becomes an empty string, so the view model always gets a non-null
        // number. The number is set before onInitialized, so initialization sees it.
        val phoneNumber = intent.extras?.getString("EXTRA_PHONE_NUMBER") ?: ""
        viewModel.updatePhoneNumber(phoneNumber)
        viewModel.onInitialized()
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.inputView.setOnInputListener {
            // The code is submitted every time the input view reports input. No length check or
            // repeat guard is applied here.
            viewModel.submitVerificationCode()
        }
    }

    override fun onErrorMessage(msg: String) {
        // Base-class errors go into view model state instead of a toast. Errors from the
        // errorResult flow are still shown as toasts.
        viewModel.updateErrorMessage(msg)
    }

    override fun getLink(): String = "account_settings"

    override fun getViewModelClass(): Class<PhoneNumberValidationViewModel> =
        PhoneNumberValidationViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            // The binding must be assigned before setupViews and setupListeners run, because both
            // read the lateinit property.
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.phone_number_validation_screen_layout, null, false)
            setContentView(binding.root)
            setupViews()
            setupListeners()
        }
    }

    /**
     * This is created while the activity object is constructed, before onCreate runs.
     */
    val facebookLoginCallback = FacebookLoginCallback(this)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
