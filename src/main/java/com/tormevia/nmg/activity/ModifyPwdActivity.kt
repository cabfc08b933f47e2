/*
 * Lets a signed-in user change their password using three password fields with show/hide toggles,
 * a tap-outside area that hides the keyboard, and a submit button. On submit, the click handler
 * checks the inputs in a fixed order and stops at the first failure with a toast. It then sends
 * the old and new passwords, with the stored access token and user id, through
 * RepositoryImp.modifyPwd. The isSubmitting flag and the progress bar's visibility together block
 * repeat submissions until the request settles. The result shows either a success tip dialog or
 * the server's error message.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import hk.gotrip.mobileapp.databinding.ActivityModifyPwdBinding
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.calls.CommonUtils
import com.tormevia.nmg.viewmodel.BaseViewModel
import hk.gotrip.mobileapp.R

class ModifyPwdActivity : BaseViewModelActivity<BaseViewModel>() {
    private lateinit var binding: ActivityModifyPwdBinding
    /**
     * Always true, so onCreate inflates the view binding itself and calls initView, and
     * shouldSetContentView hands the same value to the base class.
     */
    private val useViewBinding = true
    private val accountApi = RepositoryImp()
    /**
     * Set at the start of each submit click and cleared on failed validation or when the request
     * ends, so rapid taps cannot start a second request.
     */
    private var isSubmitting = false
    /**
     * Each of these three flags tracks whether one password field shows plain text, and each eye
     * icon flips its own flag before togglePasswordVisibility applies it.
     */
    private var isOldPwdVisible = false
    private var isNewPwdVisible = false
    private var isConfirmPwdVisible = false

    override fun getLayoutId(): Int = R.layout.activity_modify_pwd

    override fun shouldSetContentView(): Boolean = useViewBinding

    override fun getPageTitle(): String = ""

    override fun getLink(): String = ""

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initView runs, because every listener set up there reads
        // it.
        if (useViewBinding) {
            binding = ActivityModifyPwdBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initView()
        }
    }

    override fun initView() {
        binding.loginTitle.titleText.setText("修改密碼")
        binding.loginTitle.rightLayout.visibility = View.INVISIBLE

        CommonUtils.setOnSingleClickListener(binding.loginTitle.backLayout, {
            finish()
        }, CommonUtils.backClickConfig())

        // Tapping outside the input fields hides the soft keyboard
        CommonUtils.setOnSingleClickListener(binding.rlModifyView, {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.rlModifyView.windowToken, 0)
        }, null)

        CommonUtils.setOnSingleClickListener(binding.ivPasswordHideNow, {
            isOldPwdVisible = !isOldPwdVisible
            togglePasswordVisibility(binding.etPasswordNow, isOldPwdVisible)
        }, null)
        CommonUtils.setOnSingleClickListener(binding.ivPasswordHide, {
            isNewPwdVisible = !isNewPwdVisible
            togglePasswordVisibility(binding.etPasswordNew, isNewPwdVisible)
        }, null)
        CommonUtils.setOnSingleClickListener(binding.ivPasswordAgainHide, {
            isConfirmPwdVisible = !isConfirmPwdVisible
            togglePasswordVisibility(binding.etPasswordAgain, isConfirmPwdVisible)
        }, null)

        // 修改密码校验
        CommonUtils.setOnSingleClickListener(binding.btnModify, {
            if (isSubmitting)
                return@setOnSingleClickListener
            isSubmitting = true
            val editTextPwdNow = binding.etPasswordNow
            editTextPwdNow.clearFocus()
            val editTextPwdNew = binding.etPasswordNew
            editTextPwdNew.clearFocus()
            val editTextPwdAgain = binding.etPasswordAgain
            editTextPwdAgain.clearFocus()
            var oldPwd = editTextPwdNow.text.toString()
            var newPwd = editTextPwdNew.text.toString()
            val editTextPwdAgainContent = editTextPwdAgain.text.toString()

            // hasInvalid skips every later check once one fails, so only the first problem is
            // reported in a toast.
            var hasInvalid = false
            if (oldPwd.trim().isEmpty()) {
                showToast(getString(R.string.password_now_not_null))
                hasInvalid = true
            }

            // The new password must be 8 to 18 characters with at least one letter and one digit:
            // "abc12345" passes, "abcdefgh" fails for lacking a digit, and "a1b2c3" fails for
            // being only 6 long.
            if (!hasInvalid && (newPwd.isEmpty() || newPwd.length < 8
                        || newPwd.length > 18 || !newPwd.matches(
                    Regex("^(?=.*[a-zA-Z])(?=.*\\d).{8,18}\$")
                ))
            ) {
                showToast(getString(R.string.password_login_fail_content))
                hasInvalid = true
            }
            if (!hasInvalid && editTextPwdAgainContent.isEmpty()) {
                showToast(getString(R.string.password_again_not_null))
                hasInvalid = true
            }
            // The confirmation is held to the same length and letter-plus-digit rule before it is
            // compared with the new password.
            if (!hasInvalid && (editTextPwdAgainContent.isEmpty() || editTextPwdAgainContent.length < 8
                        || editTextPwdAgainContent.length > 18
                        || !editTextPwdAgainContent.matches(Regex("^(?=.*[a-zA-Z])(?=.*\\d).{8,18}$")))
            ) {
                showToast(getString(R.string.password_login_fail_content))
                hasInvalid = true
            }

            if (!hasInvalid && editTextPwdAgainContent != newPwd) {
                showToast(getString(R.string.password_not_same))
                hasInvalid = true
            }
            // A visible progress bar means a request is still running, so this submit is refused.
            if (!hasInvalid && binding.progressLoading.visibility == View.VISIBLE) {
                showToast(getString(R.string.toast_loading))
                hasInvalid = true
            }
            if (hasInvalid) {
                isSubmitting = false
                return@setOnSingleClickListener
            }
            // The first block runs the request, the second shows a server-error toast and resets
            // state, and onFinally clears isSubmitting and hides the progress bar again.
            binding.progressLoading.visibility = View.VISIBLE
            launch({
                val response = accountApi.modifyPwd(token = NmgApplication.getInstance().appPreferences().accessToken, userGotrip = NmgApplication.getInstance().userId, oPwd = oldPwd, nPwd = newPwd)
                // A false status shows the server's error message and leaves the tip dialog
                // hidden.
                if (response.status) {
                    binding.tipDialog.visibility = View.VISIBLE
                    binding.tipDialog.setTvContent("密碼成功更新")
                } else {
                    showToast(response.error.message)
                }
            }, {
                isSubmitting = false
                showToast(this@ModifyPwdActivity.getString(R.string.server_error_tip))
                binding.progressLoading.visibility = View.GONE
            }, onFinally = {
                isSubmitting = false
                binding.progressLoading.visibility = View.GONE
            })
        }, null)
    }

    /** 显示 / 隐藏密码 */
    private fun togglePasswordVisibility(editText: EditText, isVisible: Boolean) {
        // Swapping the transformation method resets the cursor, so its position is saved here and
        // restored afterwards.
        val cursorPosition = editText.selectionStart
        editText.transformationMethod = if (isVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // The typeface is set again after each switch so the plain and masked states render in the
        // same font.
        editText.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        editText.setSelection(cursorPosition)
    }

    override fun setupListeners() {

    }

}
