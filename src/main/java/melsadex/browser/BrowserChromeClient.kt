// The melsadex ad SDK's in-app browser progress (moved out of DetailChromeClient, whose other modes are the app's).
// Kept out of the build with the SDK's browser: tv.melsadex.sdk.utils.browser.BrowserActivity is not in the repo.
package melsadex.browser

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.utils.browser.BrowserActivity

/**
 * host is cast to BrowserActivity on every progress callback, so any other host object fails with
 * ClassCastException at the first callback.
 */
class BrowserChromeClient(val host: Any) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // The URL is re-coloured on every progress callback.
        var content: String? = view.url
        val activity = host as BrowserActivity
        if (content != null) {
            val fontColor: Spannable = SpannableString(content)
            if (content.substring(0, 5) == "https") {
                val colorSsl: Int = Color.parseColor("#006900")
                fontColor.setSpan(ForegroundColorSpan(colorSsl), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val color: Int = Color.parseColor("#aaaaaa")
                fontColor.setSpan(ForegroundColorSpan(color), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                activity.e?.visibility = View.VISIBLE
            } else {
                if (content.substring(0, 4) == "http") {
                    val color: Int = Color.parseColor("#aaaaaa")
                    fontColor.setSpan(ForegroundColorSpan(color), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // d receives the coloured URL only when the WebView reports a URL.
            activity.d!!.text = fontColor
        }
        // Until progress reaches 100 the title is the SDK's loading string, then the page's own
        // title; in both cases f decides whether c shows that title or is hidden.
        if (newProgress < 100) {
            content = activity.getString(R.string.melsadex_loading)
            activity.title = content
            if (activity.f) {
                activity.c?.text = activity.title
            } else {
                activity.c?.visibility = View.GONE
            }
        } else {
            content = view.title!!
            activity.title = content
            if (activity.f) {
                activity.c?.text = activity.title
            } else {
                activity.c?.visibility = View.GONE
            }
        }
    }
}
