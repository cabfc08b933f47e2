/*
 * Adapts WebView download starts into a plain URL callback, dropping the user agent, content
 * disposition, MIME type and length.
 */
package com.tormevia.nmg.activity.webview

import android.webkit.DownloadListener

class DownloadListenerAdapter(
    val callback: ((String) -> Unit)?
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        callback?.invoke(url!!)
    }
}
