/*
 * Handles taps on one browser menu item; the action code passed in at construction fixes what the
 * item does. Codes 0 to 3 close the activity, copy the current page address, reload, or go back.
 * Any other code opens the current address in an external viewer through an ACTION_VIEW intent. If
 * there is no address that matches the web-URL pattern, it shows a toast instead. Every action
 * works on the activity's web view, held in its b property.
 */
package melsadex.browser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.widget.Toast

import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.utils.browser.BrowserActivity

internal class BrowserMenuClickListener(
    val activity: BrowserActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so one listener instance always performs the same action.
     */
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Codes 1 to 3 need activity.b to be non-null when clicked; the !! makes them
                // throw otherwise, while the default branch uses a safe call.
                activity.b!!.let {
                    val url = it.url
                    if (url != null) {
                        // A page with no address copies nothing and shows no toast.
                        setClipboard(url)
                    }
                }
            }
            2 -> {
                activity.b!!.reload()
            }
            3 -> {
                activity.b!!.let {
                    if (it.canGoBack()) {
                        activity.b!!.goBack()
                    }
                }
            }
            else -> {
                // Stays false unless an activity was started, so a missing web view, a null
                // address and an address failing the pattern all lead to the toast.
                var httpUrlManaged = false
                activity.b?.let {
                    if (it.url != null) {
                        // matches() requires the whole address to fit Patterns.WEB_URL, not just a
                        // part of it.
                        if (Patterns.WEB_URL.matcher(activity.b!!.url).matches()) {
                            httpUrlManaged = true
                            val uri = Uri.parse(activity.b!!.url)
                            val launchBrowser = Intent(Intent.ACTION_VIEW, uri)
                            activity.startActivity(launchBrowser)
                        }
                    }
                }
                if (!httpUrlManaged) {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.melsadex_toast_openurl_malformated),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

    /**
     * The clip is labelled with the page title, or with an empty label when the title is null or
     * the web view is gone, and a toast confirms the copy.
     */
    private fun setClipboard(text: String?) {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val title = activity.b?.title ?: ""
        val clip = ClipData.newPlainText(title, text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            activity.applicationContext,
            activity.getString(R.string.melsadex_clipboard_toast),
            Toast.LENGTH_SHORT
        ).show()
    }

}
