package com.tormevia.nmg.activity

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.internal.DelegatingHolder
import app.internal.FileChooserCallback
import com.tormevia.nmg.fragment.DaldaTixFragment
import com.tormevia.nmg.fragment.ConsumePage
import com.tormevia.nmg.widget.DetailWebViewClient
import com.tormevia.nmg.widget.DetailWebview
import io.reactivex.rxjava3.internal.functions.Functions
import permissions.PermissionRequest

// WebChromeClient shared by several screens; [mode] selects which kind of screen [host] is.
class DetailChromeClient(val host: Any, val mode: Int) : WebChromeClient() {
    /**
     * Each mode casts host to a different type, so a host that doesn't match its mode fails with
     * ClassCastException. A value of 100 hides the bar; anything lower shows it and sets its
     * progress.
     */
    final override fun onProgressChanged(view: WebView, newProgress: Int) {
        when (mode) {
            0 -> {
                val activity = host as WebViewActivity
                if (newProgress == 100) {
                    (activity.binding.d as ProgressBar).visibility = View.GONE
                } else {
                    (activity.binding.d as ProgressBar).visibility = View.VISIBLE
                    (activity.binding.d as ProgressBar).progress = newProgress
                }
            }

            1 -> {
                val fragment = host as ConsumePage
                if (newProgress == 100) {
                    fragment.binding.progressBar?.visibility = View.GONE
                } else {
                    fragment.binding.progressBar?.visibility = View.VISIBLE
                    fragment.binding.progressBar?.progress = newProgress
                }
            }

            2 -> {
                val fragment = host as DaldaTixFragment
                if (newProgress == 100) {
                    fragment.binding.progressWeb?.visibility = View.GONE
                } else {
                    fragment.binding.progressWeb?.visibility = View.VISIBLE
                    fragment.binding.progressWeb?.progress = newProgress
                }
            }

            // Mode 3 shows no progress.
            3 -> {}
            // Other modes: the melsadex browser's branch (melsadex/browser/BrowserChromeClient.kt).
            else -> {}
        }
    }

    /**
     * Returning true means this client keeps filePathCallback and must answer it later. Returning
     * false leaves the request to the WebView's default handling.
     */
    final override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        return when (mode) {
            0 -> {
                val activity = this.host as WebViewActivity
                // Any earlier pending callback is answered with null first, so that chooser
                // request is cancelled rather than left waiting.
                activity.filePathCallback?.onReceiveValue(null)
                if (fileChooserParams != null && filePathCallback != null) {
                    activity.filePathCallback = filePathCallback
                    val permissionRequest = PermissionRequest()
                    permissionRequest.fragmentHolder = DelegatingHolder(
                        permissionRequest,
                        activity.supportFragmentManager
                    )
                    // The chooser continues only after the permission result reaches
                    // FileChooserCallback, which gets the activity and params.
                    permissionRequest.request(
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ).subscribe(FileChooserCallback().also {
                        it.activity = activity;it.params = fileChooserParams
                    }, Functions.ERROR_CONSUMER)
                    true
                } else {
                    false
                }
            }

            1 -> {
                super.onShowFileChooser(view, filePathCallback, fileChooserParams)
            }

            // Opens the system picker for any MIME type. Request code 273 identifies the result
            // when it returns to the fragment. Unlike mode 0, the callback is stored even when
            // null.
            2 -> {
                val activity = this.host as DaldaTixFragment
                activity.filePathCallback?.onReceiveValue(null)
                activity.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                activity.startActivityForResult(intent, 273)
                true
            }

            else -> {
                super.onShowFileChooser(view, filePathCallback, fileChooserParams)
            }
        }
    }

    private fun dispatchEvent(view: WebView?, progress: Int) {}

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
        when (mode) {
            // A link with an http or https target is opened externally. Returning false means no
            // new window is created. Other schemes fall through to the default.
            1 -> {
                if (view != null) {
                    val result = view.hitTestResult
                    val cs = result.extra
                    if (!TextUtils.isEmpty(cs)) {
                        val uri = Uri.parse(cs)
                        if (uri.scheme == "http" || uri.scheme == "https") {
                            val fragment = this.host as ConsumePage
                            ActivityNavigator.openExternalUrl(
                                fragment.requireContext(),
                                cs!!
                            )
                            return false
                        }
                    }
                }
            }

            // The new WebView must be set on the transport before the message is sent, since
            // sending delivers it to the requesting page. Returning true reports that a window was
            // created.
            2 -> {
                val fragment = this.host as DaldaTixFragment
                val web2: WebView = WebView(fragment.requireContext())
                view?.addView(web2)
                (message?.obj as WebView.WebViewTransport).setWebView(web2)
                message.sendToTarget()
                web2.webViewClient = WebLinkClient(fragment, 1)
                return true
            }

            3 -> {
                val activity = this.host as DetailWebview
                val web: WebView = WebView(activity.context)
                view?.addView(web)
                (message?.obj as WebView.WebViewTransport).setWebView(web)
                message.sendToTarget()
                // When isFacebookPlugins is true, the new WebView keeps its default client.
                if (!activity.isFacebookPlugins) {
                    web.webViewClient = DetailWebViewClient(activity, 1)
                }
                return true
            }

        }
        // Reached by other modes and by mode 1 when no http(s) link was hit.
        return super.onCreateWindow(view, isDialog, isUserGesture, message)
    }
}
