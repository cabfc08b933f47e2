/*
 * Handles observed values for a BaseViewModelFragment, with kind choosing the path. Kind 0 turns
 * an exception into a toast and an onCodeInput code, and every other kind calls onBeforeLoad.
 */
package com.tormevia.nmg.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.net.BaseRepository.ErrorMessageException
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

class ErrorObserver(val owner: BaseViewModelFragment<*>, val kind: Int): Observer<Any?> {
    override fun onChanged(param: Any?) {
        when(kind) {
            0 -> {
                val e = param as java.lang.Exception?
                val `this` = owner
                // A null exception is ignored.
                e?.run {
                    if (e is TimeoutCancellationException) {
                        `this`.showToast("請求超時")
                        `this`.onCodeInput("timeout")
                    } else if (e is ErrorMessageException) {
                        val errorMessage = this.message
                        if (errorMessage != null) {
                            `this`.showToast(errorMessage)
                            // An ErrorMessageException without a message shows nothing and reports
                            // no code.
                            `this`.onCodeInput("")
                        }
                    } else if (e is HttpException) {
                        // Only status 400 is handled; any other HTTP status shows nothing and
                        // reports no code.
                        if (400 == e.code()) {
                            try {
                                val resDataType = object : TypeToken<ResponseData<*>?>() {}.type
                                val gson = Gson()
                                // The error body is parsed as ResponseData; any failure while
                                // reading or parsing it goes to the catch, which reports "http
                                // error".
                                val resData: ResponseData<*> = gson.fromJson(
                                    e.response()?.errorBody()?.string(),
                                    resDataType
                                )
                                val errorInfo = resData.error
                                val errorMessage = errorInfo.message
                                if (errorMessage != null) {
                                    `this`.onCodeInput(errorInfo.code)
                                    // Code 00101008 is still passed to onCodeInput, but it is only
                                    // logged, never shown as a toast.
                                    if (errorInfo.code != "00101008") {
                                        `this`.showToast(errorMessage)
                                    } else {
                                        Log.d(`this`.logTag, "Access token expired")
                                    }
                                }
                            } catch (exception: Exception) {
                                `this`.onCodeInput("http error")
                            }
                        }
                    } else {
                        // context!! throws if the fragment is detached. Other exceptions are split
                        // by connectivity: with a usable network the server is treated as
                        // unreachable and the error goes to Crashlytics; without one, onAfterLoad
                        // runs before the toast.
                        val cm = `this`.context!!.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = cm.activeNetworkInfo
                        if (network != null && network.isAvailable) {
                            `this`.showToast("無法連接伺服器")
                            FirebaseCrashlytics.getInstance().log("無法連接伺服器 " + this.message)
                            FirebaseCrashlytics.getInstance().recordException(java.lang.RuntimeException("無法連接伺服器"))
                            `this`.onCodeInput("http error")
                        } else {
                            `this`.onAfterLoad()
                            `this`.showToast("尚未連接網絡")
                            `this`.onCodeInput("http error")
                        }
                    }
                }
            }
            else -> {
                val `this` = owner
                val e = param as java.lang.Integer?
                `this`.onBeforeLoad()
            }
        }
    }
}
