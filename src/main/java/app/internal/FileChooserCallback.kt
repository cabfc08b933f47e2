package app.internal

import android.webkit.WebChromeClient
import com.tormevia.nmg.activity.WebViewActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Receives the camera/storage permission result for WebViewActivity's file chooser: when granted, the
 * chooser opens (its result returns to onActivityResult with request code 1000); when refused, the
 * page's pending callback is answered with null.
 */
class FileChooserCallback : Consumer<Boolean> {
    /**
     * Both must be set before accept runs; otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: WebViewActivity
    lateinit var params: WebChromeClient.FileChooserParams

    override fun accept(granted: Boolean) {
        if (granted) {
            activity.startActivityForResult(params.createIntent(), 1000)
        } else {
            activity.filePathCallback?.onReceiveValue(null)
            // Cleared so that this request is not answered a second time.
            activity.filePathCallback = null
        }
    }
}
