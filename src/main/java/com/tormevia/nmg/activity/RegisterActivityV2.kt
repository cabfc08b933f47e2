/*
 * Runs the registration screen: onCreate inflates the layout, finds each required view in a fixed
 * order, builds binding from them and then calls setupViews, which wires the title bar, the click
 * targets, the agreement switch and the agreement link text. Taps go to RegisterV2ClickListener
 * objects built with this activity and a code from 0 to 3. isLoading and binding.progressLoading
 * form shared loading state: onErrorCode resets it here, and RegisterLoginTask resets it after
 * signup while also reading apiService, rememberLogin and fromPage. Because binding is lateinit
 * and set only in onCreate, every method that reads it must run after onCreate has bound the
 * views.
 */
package com.tormevia.nmg.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.utils.StatusBarUtils
import com.tormevia.nmg.widget.CustomButton
import hk.gotrip.mobileapp.databinding.ActivityRegisterV2Binding
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TitleBarBinding as LoginSheetBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class RegisterActivityV2 : BaseViewModelActivity<BaseViewModel>() {
    companion object {
        /**
         * Click code for the submit button (binding.btnLogin). The other controls use codes 1, 2 and 3.
         */
        const val DEFAULT_CODE=0
    }

    /**
     * Set only at the end of onCreate's lookup chain; reading it earlier, or after a missing view
     * made onCreate throw, fails as an uninitialized lateinit property.
     */
    lateinit var binding: ActivityRegisterV2Binding
    /**
     * Fixed at true, so onCreate always builds the binding by hand and shouldSetContentView always
     * returns true.
     */
    private val useViewBinding: Boolean = true

    var isRequesting = false
    /**
     * Cleared by onErrorCode and by RegisterLoginTask once signup returns, each time together with
     * hiding binding.progressLoading.
     */
    var isLoading = false
    /**
     * RegisterLoginTask calls signup on this instance.
     */
    val apiService= RepositoryImp()
    /**
     * Replaced in setupViews by the "from" intent extra, which is null when the extra is absent;
     * RegisterLoginTask opens the main activity when it equals "guide" and otherwise finishes this
     * screen.
     */
    var fromPage: String?=""
    @JvmField var rememberLogin=true

    override fun getLayoutId(): Int {
        return R.layout.activity_register_v2
    }

    /**
     * Returns useViewBinding, so it is true whenever onCreate takes the manual binding path.
     */
    override fun shouldSetContentView(): Boolean {
        return useViewBinding
    }

    /**
     * Any error code clears the loading flag and hides binding.progressLoading. The code value itself is not
     * inspected.
     */
    override fun onErrorCode(code: String) {
        isLoading = false
        binding.progressLoading.visibility=View.GONE
    }

    /**
     * Reads binding at every step, so it must only run once onCreate has assigned it; onCreate
     * calls it right after setContentView.
     */
    override fun setupViews() {

        ((binding.loginTitle as LoginSheetBinding).tvTitle as TextView).text="用户登記"

        ((binding.loginTitle as LoginSheetBinding).rlRightMenu as RelativeLayout).visibility= View.INVISIBLE
        fromPage=intent.getStringExtra("from")
        ((binding.loginTitle as LoginSheetBinding).ivLeft as RelativeLayout).setClickListenerWithExtras(RegisterV2ClickListener(this,1),
            createBackBundle())
        // Only the title back arrow passes createBackBundle() as extras; this and the remaining
        // click targets pass null.
        binding.rlLoginView.setClickListenerWithExtras(RegisterV2ClickListener(this,2), null)
        val migrationMap = AppUtils.packageMigrationMap
        // A single listener built with this activity handles every checked change of
        // binding.switchAgreement.
        val listener = RegisterCheckedChangeListener(this)
        (binding.switchAgreement as Switch).setOnCheckedChangeListener(listener)
        binding.btnLogin.setClickListenerWithExtras(RegisterV2ClickListener(this,DEFAULT_CODE), null)
        binding.ivPasswordHide.setClickListenerWithExtras(RegisterV2ClickListener(this,3), null)
        // API 24 and later use the overload with FROM_HTML_MODE_LEGACY; older versions only have
        // the single-argument form.
        val richText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(getString(R.string.html_tip_agreement_new),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(getString(R.string.html_tip_agreement_new))
        }
        // fromHtml returns a Spanned whose spans may not be editable, so the text is copied into a
        // SpannableStringBuilder before spans are swapped; the result goes to binding.tvAgreement
        // with a LinkMovementMethod, without which spans in a TextView get no tap events.
        val rich文字 = SpannableStringBuilder(richText)
        // Swap the first link of the agreement text for the app's own clickable span
        val urlSpans = rich文字.getSpans(0, richText.length, URLSpan::class.java)
        // Only the first link is replaced; with no link the text is shown as parsed, and any
        // further links keep their URLSpan.
        val urlSpan = urlSpans.firstOrNull()
        if (urlSpan != null) {
            val start = rich文字.getSpanStart(urlSpan)
            val end = rich文字.getSpanEnd(urlSpan)
            // Copying the flags keeps the new span's edge behaviour the same as the link it
            // replaces, over the same start to end range.
            val flags = rich文字.getSpanFlags(urlSpan)
            rich文字.setSpan(AgreementLinkSpan(),start,end,flags)
            rich文字.removeSpan(urlSpan)
        }
        (binding.tvAgreement as TextView).text=rich文字
        (binding.tvAgreement as TextView).movementMethod=LinkMovementMethod()
    }

    override fun setupListeners() {
    }

    override fun getScreenPath(): String = "/my-account/register"

    override fun getLink(): String = "account_settings"
    override fun getViewModelClass(): Class<BaseViewModel> =
        BaseViewModel::class.java

    /**
     * Hides the soft keyboard using binding.elEmail's window token. Flags 0 adds no extra condition.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((binding.elEmail as EditText).windowToken, 0)
    }

    /**
     * Builds binding by hand: each view is looked up in turn and missingId is set to its id just
     * before the lookup, so a null result falls through to the throw naming that view. For
     * example, if every view up to switch_agreement exists but tv_agreement does not, missingId is
     * R.id.tv_agreement and the exception names that resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            // Inflated without a parent and not attached; setContentView later makes it the
            // content view.
            val root = layoutInflater.inflate(R.layout.activity_register_v2, null, false)
            // Binds the layout's views; fails with the id of the first required view that is missing
            var missingId = R.id.btn_login
            val btnLogin = ViewFinder.findChildViewById(root, R.id.btn_login) as CustomButton?
            if (btnLogin != null) {
                missingId = R.id.el_email
                val elEmail = ViewFinder.findChildViewById(root, R.id.el_email) as EditText?
                if (elEmail != null) {
                    missingId = R.id.et_password
                    val etPassword = ViewFinder.findChildViewById(root, R.id.et_password) as EditText?
                    if (etPassword != null) {
                        missingId = R.id.daldatix_remarks
                        val daldatixRemarks = ViewFinder.findChildViewById(root, R.id.daldatix_remarks) as TextView?
                        if (daldatixRemarks != null) {
                            missingId = R.id.iv_password_hide
                            val ivPasswordHide = ViewFinder.findChildViewById(root, R.id.iv_password_hide) as ImageView?
                            if (ivPasswordHide != null) {
                                missingId = R.id.login_title
                                val loginTitleView: View? = ViewFinder.findChildViewById(root, R.id.login_title)
                                if (loginTitleView != null) {
                                    // The title bar gets its own binding so setupViews can reach
                                    // tvTitle, rlRightMenu and ivLeft inside it.
                                    val loginTitle = LoginSheetBinding.bind(loginTitleView)
                                    missingId = R.id.progress_loading
                                    val progressLoading = ViewFinder.findChildViewById(root, R.id.progress_loading) as RelativeLayout?
                                    if (progressLoading != null) {
                                        missingId = R.id.rl_login_view
                                        val rlLoginView = ViewFinder.findChildViewById(root, R.id.rl_login_view) as RelativeLayout?
                                        if (rlLoginView != null) {
                                            missingId = R.id.rl_marketing
                                            // rl_marketing, rl_password, rl_privacy_tip, sl_view,
                                            // tv_agreement2 and tv_pwd_tip are only checked for
                                            // presence; they are not passed into binding.
                                            if ((ViewFinder.findChildViewById(root, R.id.rl_marketing) as RelativeLayout?) != null) {
                                                missingId = R.id.rl_password
                                                if ((ViewFinder.findChildViewById(root, R.id.rl_password) as RelativeLayout?) != null) {
                                                    missingId = R.id.rl_privacy_tip
                                                    if ((ViewFinder.findChildViewById(root, R.id.rl_privacy_tip) as RelativeLayout?) != null) {
                                                        missingId = R.id.sl_view
                                                        if ((ViewFinder.findChildViewById(root, R.id.sl_view) as ScrollView?) != null) {
                                                            missingId = R.id.switch_agreement
                                                            val switchAgreement = ViewFinder.findChildViewById(root, R.id.switch_agreement) as Switch?
                                                            if (switchAgreement != null) {
                                                                missingId = R.id.tv_agreement
                                                                val tvAgreement = ViewFinder.findChildViewById(root,
                                                                    R.id.tv_agreement) as TextView?
                                                                if (tvAgreement != null) {
                                                                    missingId = R.id.tv_agreement2
                                                                    if ((ViewFinder.findChildViewById(root, R.id.tv_agreement2) as TextView?)
                                                                        != null) {
                                                                        missingId = R.id.tv_pwd_tip
                                                                        if ((ViewFinder.findChildViewById(root, R.id.tv_pwd_tip) as TextView?)
                                                                            != null) {
                                                                            // The layout root must be a RelativeLayout,
                                                                            // otherwise this cast throws ClassCastException.
                                                                            val rootLayout = root as RelativeLayout
                                                                            binding = ActivityRegisterV2Binding(rootLayout,
                                                                                btnLogin, elEmail, etPassword, daldatixRemarks, ivPasswordHide, loginTitle,
                                                                                progressLoading, rlLoginView, switchAgreement, tvAgreement)
                                                                            // Content is set before setupViews, and the return
                                                                            // skips the throw below, which runs only when a
                                                                            // lookup failed.
                                                                            setContentView(rootLayout)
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
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Status bar colour and light mode are applied again on every resume, not only when the screen
     * is created.
     */
    override fun onResume() {
        super.onResume()
        // 在 onResume 方法中设置状态栏颜色
        window.statusBarColor = Color.WHITE
        StatusBarUtils.setLightStatusBar(this, true)
    }

}
