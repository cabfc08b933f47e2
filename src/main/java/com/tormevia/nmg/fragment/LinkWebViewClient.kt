/*
 * Sends tel links to the dialer and handles load errors for a web view hosted by either of two
 * fragments, chosen by mode. In mode 0 an error sets ConsumePage.reloadPending. The two
 * onReceivedError overloads split this work by API level, so only one of them acts on a given
 * device. In other modes, http links whose host lacks the given domain go to
 * DaldaTixFragment.openLink instead of loading in place.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Shared by two fragments; mode 0 expects owner to be a ConsumePage and any other value
 * a DaldaTixFragment, so a mismatched owner throws ClassCastException on first use.
 */
class LinkWebViewClient(val owner: Fragment, val mode : Int) : WebViewClient() {
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when(mode) {
            0 -> {
                // Below API M the older overload is the one that sets the flag; from M on the
                // request-based overload handles it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    (owner as ConsumePage).reloadPending = true
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
            else -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // The cast has no effect beyond failing fast when the owner is not a
                    // DaldaTixFragment.
                    owner as DaldaTixFragment
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) : Boolean {
        when(mode) {
            0 -> {
                val uri = Uri.parse(url)
                // Returning true stops the WebView from loading the link; the super call returns
                // false, letting it load normally.
                return if (uri.scheme == "tel") {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = uri
                    (owner as ConsumePage).requireContext().startActivity(intent)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
            else -> {
                val uri = Uri.parse(url)
                val b = owner as DaldaTixFragment
                if (uri.scheme == "tel") {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = uri
                    b.requireContext().startActivity(intent)
                    return true
                } else {
                    // web links to other hosts are handed to the fragment instead of loading here
                    if ((uri.scheme
                            ?: "").contains("http")
                    ) {
                        if (!uri.host.orEmpty().lowercase().contains("partner-site.example")) {
                            url?.let {
                                b.openLink(it)
                            }
                            return true
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when(mode) {
            0 -> {
                // The flag is set only from API M on, mirroring the older overload's check below
                // M.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    (owner as ConsumePage).reloadPending = true
                }
                super.onReceivedError(view, request, error)
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    owner as DaldaTixFragment
                }
                super.onReceivedError(view, request, error)
            }
        }

    }
}
