/*
 * Lets page JavaScript report a URL; unless its scheme is http or https, as with "#intro", its
 * fragment and the news id go to the listener.
 */
package app.adapter

import android.net.Uri
import android.webkit.JavascriptInterface
import app.listener.ArticleListener

class HashLinkBridge(val listener: ArticleListener?, val newsId: String?, shareUrl: String?)
{
    @JavascriptInterface
    fun onHash(url: String) {
        val uri = Uri.parse(url) ?: return
        if("http" != uri.scheme && "https" != uri.scheme) {
            listener?.onHashChanged(uri.fragment, newsId)
        }
    }
}
