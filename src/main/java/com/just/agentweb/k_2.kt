/*
 * Extends b0_2's page callbacks with title handling chosen by the mode the constructor fixes. In
 * mode 0 the host is an AgentWebView. There, a page start clears host.a.a, and a page finish
 * passes the current history entry's title to host.a.b's onReceivedTitle, but only while that flag
 * is false and host.a.b is a WebChromeClient. In mode 1 the host is an AgentWebViewActivity, whose
 * login-sheet title view gets the page title when it is blank.
 */
package com.just.agentweb

import android.graphics.Bitmap
import android.view.KeyEvent
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.tormevia.nmg.activity.AgentWebViewActivity
import fc.LoginSheetBinding

class k_2 private constructor(val mode: Int, var host: KeyEvent.Callback?) : b0_2() {

    // AgentWebView 모드 (파라미터 없음, host는 생성 후 지정됨)
    constructor() : this(0, null)

    // AgentWebViewActivity 모드 (파라미터: AgentWebViewActivity)
    constructor(activity: AgentWebViewActivity) : this(1, activity)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            0 -> {
                super.onPageStarted(view, url, favicon)

                // In mode 0, host must hold an AgentWebView before the first callback, because
                // while it is null this cast throws.
                val host = host as AgentWebView
                host.a.a = false
            }
            else -> {
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                super.onPageFinished(view, url)

                val host = host as AgentWebView

                host.a.also { state ->
                    if (state.a == false &&
                        (state.b as WebChromeClient?) != null) {

                        // A NullPointerException from the copy is treated like having no history,
                        // so no title is sent.
                        val webHistoryItem: WebBackForwardList? = try {
                            view?.copyBackForwardList()
                        } catch (ignore: NullPointerException) {
                            null
                        }

                        // This skips an empty list or a negative currentIndex, so getItemAtIndex
                        // is only called with a valid position.
                        if (webHistoryItem != null &&
                            webHistoryItem.size > 0 &&
                            webHistoryItem.currentIndex >= 0 &&
                            webHistoryItem.getItemAtIndex(webHistoryItem.currentIndex) != null) {

                            val title = webHistoryItem.getItemAtIndex(webHistoryItem.currentIndex).title

                            (state.b as WebChromeClient).onReceivedTitle(view, title)
                        }
                    }
                }
            }
            else -> {
                super.onPageFinished(view, url)

                val host = host as AgentWebViewActivity

                val currentMenu = host.binding
                val isTitleEmpty = ((currentMenu.loginSheet as LoginSheetBinding).titleView as TextView).text

                // A title that is already non-blank is kept, while text made only of spaces counts
                // as blank and is overwritten.
                if (isTitleEmpty.isNullOrBlank()) {
                    val binding = host.binding.loginSheet as LoginSheetBinding

                    // 제목이 비어 있으면 페이지 제목으로 채웁니다
                    (binding.titleView as TextView).text = view?.title
                }
            }
        }
    }
}
