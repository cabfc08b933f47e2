/*
 * Turns values posted to an observed LiveData into user feedback and error tracking for a
 * BaseActivity, with mode picking the behaviour. In mode 0 the value is read as an Exception and
 * sorted by type into timeouts, server error messages, HTTP 400 and 404 responses, and everything
 * else, which is split by whether a network is available. Each branch pairs a toast or the
 * no-network view with a trackError label. Mode 1 ignores the value.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.net.BaseRepository.ErrorMessageException
import core.AppContainer
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

class ErrorObserver(val activity: BaseActivity, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // Null means there is nothing to report; the unchecked cast below throws
                // ClassCastException unless the activity is a BaseViewModelActivity.
                val error = value as Exception?
                val viewModelActivity = activity as BaseViewModelActivity<*>
                if (error != null) {
                    if (error is TimeoutCancellationException) {
                        viewModelActivity.showToast("請求超時")
                        viewModelActivity.trackError("time out")
                    } else if (error is ErrorMessageException) {
                        // The server message is shown only when present, but the error is tracked
                        // either way.
                        val message: String? = error.message
                        if (message != null) {
                            viewModelActivity.showToast(message)
                        }
                        viewModelActivity.trackError("server error")
                    } else if (error is HttpException) {
                        // Only codes 400 and 404 are handled; any other HTTP status gives no toast
                        // and no tracking.
                        if (error.code() == 400) {
                            // A 400 body is parsed as ResponseData; any failure while reading or
                            // parsing it is tracked as http error instead.
                            try {
                                val type = object : TypeToken<ResponseData>() {}.type
                                val gson = Gson()
                                val body = error.response()?.errorBody()?.string()
                                val errorData: ResponseData = gson.fromJson(body, type)
                                // When the parsed error carries no message, nothing is shown or
                                // tracked.
                                if (errorData.error.message != null) {
                                    viewModelActivity.trackError(errorData.error.code)
                                    viewModelActivity.trackErrorMessage(errorData.error.message)
                                    viewModelActivity.showToast(errorData.error.message)
                                }
                            } catch (e: Exception) {
                                viewModelActivity.trackError("http error")
                            }
                        } else if (error.code() == 404) {
                            viewModelActivity.trackError("server error")
                            // A 404 only shows a toast on an article page, and only when
                            // handleArticleNotFound returns false.
                            if (viewModelActivity.isArticlePage()) {
                                AppContainer.getInstance()
                                if (!viewModelActivity.handleArticleNotFound()) {
                                    viewModelActivity.showToast("文章不存在")
                                }
                            }
                        }
                    } else {
                        val cm: ConnectivityManager =
                            activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetworkInfo = cm.getActiveNetworkInfo()
                        // Any other exception is put down to the server while a network is active
                        // and available, otherwise the no-network view is shown; the toast appends
                        // the exception message, which becomes the text null when there is none.
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                            viewModelActivity.showToast("請求異常" + error.message)
                            viewModelActivity.trackError("server error")
                        } else {
                            viewModelActivity.showNoNetwork()
                            viewModelActivity.trackError("network error")
                        }
                    }
                }
            }

            1 -> {
                // Nothing is done with this value
            }

            else -> {
                if (value != null && AppContainer.getInstance().currentUser != null) {
                    activity as SubscriptionActivity
                }
            }
        }
    }
}
