/*
 * Registration form that checks an email and a password typed twice, requires the agreement box,
 * records an optional marketing opt-in and then signs the user up. A register tap runs the checks
 * in a fixed order, sets isRequesting and shows the progress overlay, then launches
 * signupAndLogin, which clears both again; onErrorCode clears them too. The agreement text is
 * parsed from HTML and its first link rewritten to open the privacy page inside the app's browser
 * helper. onCreate builds the binding by hand, looking up every required view by ID and throwing
 * if one is missing, before setupViews wires the handlers.
 */
package com.tormevia.nmg.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.bindClick
import com.tormevia.nmg.utils.defaultClickOption
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.widget.CustomButton
import app.databinding.RegisterActivityBinding
import hk.gotrip.mobileapp.R
import includes.LoginSheetBinding
import kotlinx.coroutines.launch
import viewutils.ViewFinder

class RegisterActivity : BaseViewModelActivity<BaseViewModel>() {

    private val useViewBinding = true
    lateinit var binding: RegisterActivityBinding
    /**
     * Separate flags for the two password fields; both start false, so the first tap on an eye
     * icon reveals that field and the next masks it again.
     */
    private var isPasswordVisible = false
    private var isPasswordAgainVisible = false
    /**
     * Blocks a second sign-up while one is in flight; set only after all checks pass and cleared
     * by signupAndLogin or onErrorCode. It is not private because that extension function writes
     * it.
     */
    var isRequesting = false
    /**
     * Used by signupAndLogin to call signup, so it is also not private.
     */
    val repository = RepositoryImp()
    /**
     * Must be true before a sign-up is sent; flipped by taps on the ivCheck icon.
     */
    private var isAgreementChecked = false
    /**
     * Passed to signup as the marketing flag; flipped by taps on ivCheck2 and not required to
     * register.
     */
    var isMarketingOptIn = false
    /**
     * Replaced by the "from" intent extra in setupViews, so it is null when the extra is absent;
     * signupAndLogin opens the main activity only when it equals "guide".
     */
    var fromSource: String? = ""

    override fun getScreenPath(): String = "/my-account/register"

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun shouldSetContentView(): Boolean {
        return useViewBinding
    }

    override fun setupListeners() {}

    override fun setupViews() {

        binding.loginTitle.titleText.text = "用户登記"
        // INVISIBLE hides the title bar but keeps its space in the layout, unlike GONE.
        binding.loginTitle.titleBar.visibility = View.INVISIBLE
        fromSource = intent.getStringExtra("from")
        bindClick(binding.loginTitle.backLayout, {
            finish()
        }, defaultClickOption())

        bindClick(binding.rlEmail, {
            // Tapping the email row takes focus away from whichever view holds it; when nothing is
            // focused currentFocus is null and the call is skipped.
            currentFocus?.clearFocus()
        }, null)


        bindClick(binding.ivPasswordHide, {
            // HideReturnsTransformationMethod shows the characters as typed and
            // PasswordTransformationMethod masks them; the icon swapped alongside shows which mode
            // is active.
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                binding.ivPasswordHide.setImageResource(R.drawable.icon_pwd_visible)
                binding.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivPasswordHide.setImageResource(R.drawable.icon_pwd_gone)
                binding.etPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }, null)

        bindClick(binding.ivPasswordAgainHide, {
            isPasswordAgainVisible = !isPasswordAgainVisible
            if (isPasswordAgainVisible) {
                binding.ivPasswordAgainHide.setImageResource(R.drawable.icon_pwd_visible)
                binding.etPasswordAgain.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivPasswordAgainHide.setImageResource(R.drawable.icon_pwd_gone)
                binding.etPasswordAgain.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }, null)
        bindClick(binding.btnRegister, {
            // The checks run in this order, and the first failure shows its toast and stops. For
            // example, with a valid email and password but a repeat entry that differs by one
            // character, only password_not_match_tip appears and nothing is sent.
            if (binding.etEmail.text.toString().isNullOrEmpty()) {
                showToast(getString(R.string.email_empty_tip))
                return@bindClick
            }

            if (!AppUtils.isEmailAddress(binding.etEmail.text.toString())) {
                showToast(getString(R.string.email_format_error))
                return@bindClick
            }

            if (binding.etPassword.text.toString().isNullOrEmpty()) {
                showToast(getString(R.string.password_empty_tip))
                return@bindClick
            }

            if (!AppUtils.isPasswordValid(binding.etPassword.text.toString())) {
                showToast(getString(R.string.password_length_error))
                return@bindClick
            }

            if (binding.etPasswordAgain.text.toString() != binding.etPassword.text.toString()) {
                showToast(getString(R.string.password_not_match_tip))
                return@bindClick
            }

            if (!isAgreementChecked) {
                showToast(getString(R.string.read_agreement_tip))
                return@bindClick
            }

            // Checked after the field checks, so a repeat tap during a request is ignored silently
            // while invalid input still gets its toast.
            if (isRequesting) return@bindClick

            isRequesting = true
            binding.progressLoading.visibility = View.VISIBLE

            // Field values are read now, before the coroutine starts, so edits made while the
            // request runs do not change what is sent.
            val email = binding.etEmail.text.toString()
            val password = binding.etPassword.text.toString()

            // lifecycleScope cancels this coroutine if the activity is destroyed before
            // signupAndLogin finishes.
            lifecycleScope.launch {
                signupAndLogin(email, password)
            }
        }, null)

        bindClick(binding.ivCheck, {
            // The agreement flag only gates the register button; the icon mirrors its current
            // value.
            isAgreementChecked = !isAgreementChecked
            if (isAgreementChecked)
                binding.ivCheck.setImageResource(R.drawable.icon_tips_check)
            else
                binding.ivCheck.setImageResource(R.drawable.icon_tips_uncheck)
        }, null)

        bindClick(binding.ivCheck2, {
            isMarketingOptIn = !isMarketingOptIn
            if (isMarketingOptIn)
                binding.ivCheck2.setImageResource(R.drawable.icon_tips_check)
            else
                binding.ivCheck2.setImageResource(R.drawable.icon_tips_uncheck)
        }, null)

        // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices fall back to the single-argument
        // form.
        val html =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    getString(R.string.html_tip_agreement),
                    Html.FROM_HTML_MODE_LEGACY,
                )
            } else {
                Html.fromHtml(
                    getString(R.string.html_tip_agreement),
                )
            }

        // Copied into a SpannableStringBuilder so spans can be swapped. Only the first URLSpan is
        // used, and if there is none the text is shown without a clickable link.
        val spannable = SpannableStringBuilder(html)
        val urlSpans =
            spannable.getSpans(0, html.length, URLSpan::class.java)
        val urlSpan = if (urlSpans.isEmpty()) null else urlSpans[0]

        // Replace the first link of the agreement text with an in-app click handler
        urlSpan?.let { span ->
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            val spanFlags = spannable.getSpanFlags(span)
            val agreementSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppUtils.startBrowserActivity(
                        this@RegisterActivity,
                        "https://www.publisher.example/tc/privacy"
                    )
                }
            }
            // The new handler takes over the original link's start, end and flags, and the URLSpan
            // is then removed so that range has a single click target.
            spannable.setSpan(agreementSpan, spanStart, spanEnd, spanFlags)
            spannable.removeSpan(span)
        }


        binding.tvAgreement.text = spannable
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; without it
        // the link would not react.
        binding.tvAgreement.movementMethod = LinkMovementMethod()

    }

    /**
     * Resets the request state so the user can tap register again; the code itself is not shown to
     * the user here.
     */
    override fun onErrorCode(code: String) {
        isRequesting = false
        binding.progressLoading.visibility = View.GONE
    }

    override fun getLink(): String {
        return "account_settings"
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
      return BaseViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            val inflater = layoutInflater
            // Inflated with no parent; the root must be a RelativeLayout because it is cast to one
            // for the binding.
            val root = inflater.inflate(R.layout.activity_register, null, false)
            // i holds the ID being looked up, so a failed lookup can be named in the exception
            // below. Each nested let runs only if its view is found. A found view of another type
            // throws ClassCastException from its cast instead.
            var i = R.id.btn_login
            (ViewFinder.findChildViewById(root, i) as CustomButton?)?.let { btnRegister ->
                i = R.id.el_email
                (ViewFinder.findChildViewById(root, i) as EditText?)?.let { etEmail ->
                    i = R.id.et_password
                    (ViewFinder.findChildViewById(root, i) as EditText?)?.let { etPassword ->
                        i = R.id.et_password_again
                        (ViewFinder.findChildViewById(root, i) as EditText?)?.let { etPasswordAgain ->
                            i = R.id.daldatix_remarks
                            (ViewFinder.findChildViewById(root, i) as TextView?)?.let { daldatixRemarks ->
                                i = R.id.iv_check
                                (ViewFinder.findChildViewById(root, i) as ImageView?)?.let { ivCheck ->
                                    i = R.id.iv_check2
                                    (ViewFinder.findChildViewById(root, i) as ImageView?)?.let { ivCheck2 ->
                                        i = R.id.iv_password_again_hide
                                        (ViewFinder.findChildViewById(root, i) as ImageView?)?.let { ivPasswordAgainHide ->
                                            i = R.id.iv_password_hide
                                            (ViewFinder.findChildViewById(root, i) as ImageView?)?.let { ivPasswordHide ->
                                                i = R.id.login_title
                                                // The included title is bound with LoginSheetBinding
                                                // so setupViews can reach its title text, title bar
                                                // and back area.
                                                ViewFinder.findChildViewById(root, i)?.let { view ->
                                                    val loginBinding = LoginSheetBinding.bind(view)
                                                    i = R.id.progress_loading
                                                    (ViewFinder.findChildViewById(root, i) as RelativeLayout?)?.let { progressLoading ->
                                                        i = R.id.rl_login_view
                                                        (ViewFinder.findChildViewById(root, i) as RelativeLayout?)?.let { rlLoginView ->
                                                            i = R.id.rl_marketing
                                                            (ViewFinder.findChildViewById(root, i) as RelativeLayout?)?.let {
                                                                // Like rl_marketing above, the lookups without a
                                                                // named parameter only require the view to exist;
                                                                // none of those views is kept in the binding.
                                                                i = R.id.rl_password
                                                                (ViewFinder.findChildViewById(root, i) as RelativeLayout?)?.let {
                                                                    i = R.id.rl_password_again
                                                                    (ViewFinder.findChildViewById(root, i) as RelativeLayout?)?.let {
                                                                        i = R.id.rl_privacy_tip
                                                                        (ViewFinder.findChildViewById(root, i) as RelativeLayout?)?.let {
                                                                            i = R.id.sl_view
                                                                            (ViewFinder.findChildViewById(root, i) as ScrollView?)?.let {
                                                                                i = R.id.tv_agreement
                                                                                (ViewFinder.findChildViewById(root, i) as TextView?)?.let { tvAgreement ->
                                                                                    i = R.id.tv_agreement2
                                                                                    (ViewFinder.findChildViewById(root, i) as TextView?)?.let {
                                                                                        i = R.id.tv_pwd_tip
                                                                                        (ViewFinder.findChildViewById(root, i) as TextView?)?.let {
                                                                                            // Reached only when every lookup succeeded; the
                                                                                            // binding is filled from the found views in
                                                                                            // constructor order.
                                                                                            binding = RegisterActivityBinding(
                                                                                                (root as RelativeLayout),
                                                                                                btnRegister,
                                                                                                etEmail,
                                                                                                etPassword,
                                                                                                etPasswordAgain,
                                                                                                daldatixRemarks,
                                                                                                ivCheck,
                                                                                                ivCheck2,
                                                                                                ivPasswordAgainHide,
                                                                                                ivPasswordHide,
                                                                                                loginBinding,
                                                                                                progressLoading,
                                                                                                rlLoginView,
                                                                                                tvAgreement
                                                                                            )
                                                                                            // setContentView comes before setupViews.
                                                                                            // setupListeners is not called here and is empty in
                                                                                            // this class, and the return skips the exception
                                                                                            // below.
                                                                                            setContentView(root)
                                                                                            setupViews()
                                                                                            return
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. i still holds that ID, so if tv_pwd_tip
            // were missing the message would end with the resource name that getResourceName gives
            // for it.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(i))
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
