/*
 * Runs the reset-password screen the same way as the registration screen: onCreate inflates the
 * layout, checks each required view in order, builds binding and calls setupViews, which sets the
 * title and hands clicks to ResetPasswordClickListener with codes 0 to 3. apiService and binding
 * are read by ResetPasswordTask, which hides binding.progressLoading and then shows
 * binding.tipDialog or a toast after the request; onErrorCode hides the same progress view.
 * binding is lateinit and set only in onCreate, so methods that use it must run after that.
 */
package com.tormevia.nmg.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.widget.CustomButton
import com.tormevia.nmg.widget.TipDialog
import com.tormevia.nmg.utils.StatusBarUtils
import hk.gotrip.mobileapp.databinding.ActivityResetPwdBinding
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TitleBarBinding as LoginSheetBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class ResetPasswordActivity: BaseViewModelActivity<BaseViewModel>() {
    companion object {
        /**
         * Click code for binding.btnSend. The title back arrow, binding.tvBack and binding.rlLoginView use 1, 2 and 3.
         */
        const val DEFAULT_CODE=0
    }
    /**
     * Assigned only when every view checked in onCreate exists; otherwise onCreate throws before
     * this is set.
     */
    lateinit var binding: ActivityResetPwdBinding
    private val useViewBinding: Boolean = true
    /**
     * ResetPasswordTask calls forgetPwd on this instance.
     */
    val apiService= RepositoryImp()

    override fun getScreenPath(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_pwd
    }

    /**
     * Returns useViewBinding, which is fixed at true.
     */
    override fun shouldSetContentView(): Boolean {
        return useViewBinding
    }

    /**
     * Any error code only hides binding.progressLoading. This screen keeps no loading flag.
     */
    override fun onErrorCode(code: String) {
        binding.progressLoading.visibility= View.GONE

    }

    /**
     * Must run after binding is assigned; onCreate calls it right after setContentView.
     */
    override fun setupViews() {

        ((binding.loginTitle as LoginSheetBinding).tvTitle as TextView).text="重設密碼"
        ((binding.loginTitle as LoginSheetBinding).rlRightMenu as RelativeLayout).visibility= View.INVISIBLE
        ((binding.loginTitle as LoginSheetBinding).ivLeft as RelativeLayout).setClickListenerWithExtras(ResetPasswordClickListener(this,1),
            createBackBundle())
        // binding.tvBack, like the title back arrow, passes createBackBundle() as extras;
        // binding.rlLoginView and binding.btnSend pass null.
        binding.tvBack.setClickListenerWithExtras(ResetPasswordClickListener(this,2),
            createBackBundle())
        binding.rlLoginView.setClickListenerWithExtras(ResetPasswordClickListener(this,3), null)
        binding.btnSend.setClickListenerWithExtras(ResetPasswordClickListener(this,DEFAULT_CODE), null)
    }

    override fun setupListeners() {
    }

    override fun getLink(): String {
        return ""
    }

    override fun getViewModelClass(): Class<BaseViewModel> =BaseViewModel::class.java

    /**
     * Same lookup scheme as the registration screen: missingId is set just before each lookup, so
     * a null result falls through to the throw that names that id. For example, if tip_dialog is
     * missing, missingId is R.id.tip_dialog and the message names that resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            val root = layoutInflater.inflate(R.layout.activity_reset_pwd, null, false)
            // Binds the layout's views; fails with the id of the first required view that is missing
            var missingId = R.id.btn_send
            val btnSend = ViewFinder.findChildViewById(root, R.id.btn_send) as CustomButton?
            if (btnSend != null) {
                missingId = R.id.el_email
                val elEmail = ViewFinder.findChildViewById(root, R.id.el_email) as EditText?
                if (elEmail != null) {
                    missingId = R.id.login_title
                    val loginTitleView: View? = ViewFinder.findChildViewById(root, R.id.login_title)
                    if (loginTitleView != null) {
                        // The title bar gets its own binding so setupViews can reach its title
                        // text, right menu and back arrow.
                        val loginTitle = LoginSheetBinding.bind(loginTitleView)
                        missingId = R.id.progress_loading
                        val progressLoading = ViewFinder.findChildViewById(root, R.id.progress_loading) as RelativeLayout?
                        if (progressLoading != null) {
                            missingId = R.id.rl_login_view
                            val rlLoginView = ViewFinder.findChildViewById(root, R.id.rl_login_view) as RelativeLayout?
                            if (rlLoginView != null) {
                                missingId = R.id.sl_view
                                // sl_view and tv_reset_tip are only checked for presence and are
                                // not passed into binding.
                                if ((ViewFinder.findChildViewById(root, R.id.sl_view) as ScrollView?) != null) {
                                    missingId = R.id.tip_dialog
                                    val tipDialog = ViewFinder.findChildViewById(root, R.id.tip_dialog) as TipDialog?
                                    if (tipDialog != null) {
                                        missingId = R.id.tv_back
                                        // tv_back must be a CustomButton; any other view type
                                        // fails this cast.
                                        val tvBack = ViewFinder.findChildViewById(root, R.id.tv_back) as CustomButton?
                                        if (tvBack != null) {
                                            missingId = R.id.tv_reset_tip
                                            if ((ViewFinder.findChildViewById(root, R.id.tv_reset_tip) as TextView?) != null) {
                                                // The layout root must be a RelativeLayout,
                                                // otherwise this cast throws ClassCastException.
                                                val rootLayout = root as RelativeLayout
                                                binding = ActivityResetPwdBinding(rootLayout,
                                                    btnSend, elEmail, loginTitle, progressLoading, rlLoginView, tipDialog, tvBack, 7)
                                                // Content is set before setupViews, and the return
                                                // skips the throw, which runs only when a lookup
                                                // failed.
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
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Status bar colour and light mode are applied again on every resume.
     */
    override fun onResume() {
        super.onResume()
        // 在 onResume 方法中设置状态栏颜色
        window.statusBarColor = Color.WHITE
        StatusBarUtils.setLightStatusBar(this, true)
    }

}
