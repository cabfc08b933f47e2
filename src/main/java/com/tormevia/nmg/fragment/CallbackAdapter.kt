/*
 * Passes dialog and avatar-upload callbacks on to the owner and payload it was built with. Each
 * callback casts them to the type it needs. Upload results go to a SettingPage through
 * CommonUtils.launchInGlobalScope. A confirm invokes the owner as a ServiceSupplier.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.activity.DialogCallback
import com.tormevia.nmg.activity.dialog.DialogActionListener
import com.tormevia.nmg.activity.dialog.DialogResultListener
import com.tormevia.nmg.utils.CommonUtils
import java.io.File

class CallbackAdapter(val kind: Int, val owner: Any?, val payload: Any?) :
    DialogResultListener, DialogActionListener {
    fun onError(e: Throwable) {
        // onError needs payload to be a File and owner a SettingPage; any other type makes the
        // cast throw ClassCastException.
        val file = payload as File
        val settingPage = owner as SettingPage

        CommonUtils.launchInGlobalScope { settingPage.uploadAvatorOnError(file) }
    }

    fun onSuccess(file: File) {
        val settingPage = owner as SettingPage

        CommonUtils.launchInGlobalScope { settingPage.uploadAvatorOnSuccess(file) }
    }

    override fun onConfirm() {
        val f = owner as ServiceSupplier;
        f.invoke()
    }

    override fun onDismiss() {
        val dismissCallback = payload as DialogCallback?
        dismissCallback?.dismissAction?.invoke()
    }
}
