/*
 * Builds the screen in Compose. The WebView lives in remembered state so the back handler can
 * reach it. The title state changes each time a page finishes loading, which redraws the bar's
 * text. Loading the URL is handed to LoadUrlOnCreate along with the same state.
 */
package com.tormevia.nmg.activity.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import hk.gotrip.mobileapp.R

/**
 * In-app browser: a title bar with the page title and a close button over a web view that loads
 * the ARG_URL extra. Back goes through the page history before it closes the screen; downloads
 * are opened outside the app.
 */
class InAppWebViewActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty string, which is passed on unchanged.
        val url = intent.getStringExtra(ARG_URL) ?: ""
        setContent {
            // Stays null until the AndroidView factory below creates the WebView.
            val webViewState = remember { mutableStateOf<WebView?>(null) }
            var title by remember { mutableStateOf("") }
            // Gets the shared WebView state plus a finish action for when back should close the
            // screen.
            BackHandler(onBack = OnBackPressed(webViewState, BackAction { finish() }))
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Closes the screen at once, whatever the page history.
                    Image(painterResource(R.drawable.ic_close), null, Modifier.clickable { finish() }.padding(12.dp))
                    Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                // The factory runs once, when the view enters composition, so the WebView and its
                // settings are created a single time.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            // Pages that rely on JavaScript or DOM storage work only with these
                            // two settings on.
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, pageUrl: String?) {
                                    super.onPageFinished(view, pageUrl)
                                    // The page title, else its URL, else empty.
                                    title = view?.title ?: pageUrl ?: ""
                                }
                            }
                            // Each download URL is handed to an outside app with ACTION_VIEW. If
                            // no app can open it, the ActivityNotFoundException is caught and
                            // logged as a warning, so the screen stays open.
                            setDownloadListener(DownloadListenerAdapter { try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } catch (e: ActivityNotFoundException) { Log.w("InAppWebViewActivity", "no app to open $it", e) } })
                            // Receives the WebView state and the URL, and is invoked on the new
                            // WebView inside the factory.
                            LoadUrlOnCreate(webViewState, url).invoke(this)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().weight(1f)
                )
            }
        }
    }

    companion object {
        const val ARG_URL = "ARG_URL"

        fun openInAppWebView(context: Context, url: String) {
            Log.i("InAppWebViewActivity", "InAppWebViewActivity#url=$url")
            var intent = Intent(context, InAppWebViewActivity::class.java)
            // The literal key equals ARG_URL, which is what onCreate reads.
            intent.putExtra("ARG_URL", url)
            context.startActivity(intent)
        }
    }
}
