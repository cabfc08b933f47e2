/*
 * Shows embedded article content, such as an embed widget or a social media post, in a web view
 * inside a recycler row. The first bind of an item builds a DetailWebview and loads HTML or a URL
 * chosen from the Content payload's properties. It then registers a JavaScript bridge and stores
 * the view on the model; later binds reuse that stored view, so the page is not reloaded.
 */
package app.holder

import android.content.pm.ApplicationInfo
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.adapter.HashLinkBridge
import app.listener.ArticleListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.widget.DetailWebview

class ArticleWebViewProvider(private val listener: ArticleListener?) : BaseItemProvider<Any>() {

    /**
     * Base URL for the embed-widget HTML, against which relative links in the body resolve.
     */
    private val baseUrl = "https://www.publisher.example"

    override val layoutId: Int
        get() = 0

    override val itemViewType: Int
        get() = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(FrameLayout(parent.context))

    override fun convert(holder: BaseViewHolder, data: Any) = with(holder) {
        val vmodel = data as NewsArticleVModel
        // Both casts throw ClassCastException when the item is not a NewsArticleVModel carrying
        // Content.
        val content = vmodel.payload as Content

        with(itemView as FrameLayout) {
            // Clears the recycled frame so only this item's view remains.
            removeAllViews()

            // Reuse the web view kept on the model, otherwise build and load a new one
            val containerView: View =
                vmodel.webView.takeIf { it != null } ?: DetailWebview(context, null, null, null, null, null).also {
                vmodel.webView = it
                it.isFacebookVideo = content.properties?.social_media == "facebook"
                // The embed-widget check wins over social_media, so a widget item is loaded as
                // wrapped HTML whatever its social network value.
                if ((content.properties?.widget != null && content.properties?.widget == "embed-widget")) {
                    val bodyContent = content.properties?.content

                    // If content is null, the string template writes the text null into the body.
                    val raw = """<!DOCTYPE html>
                                    <html>
                                    <head>
                                    <meta name="viewport" charset="utf-8" content="initial-scale=1,user-scalable=no">
                                    </head>
                                    <body>
                                    $bodyContent
                                    <style>
                                    body {
                                     margin: 0;
                                     padding: 0;
                                    }
                                    </style>
                                    </body>
                                    </html>
                            """
                    // setWebContentsDebuggingEnabled is process-wide, so in debuggable builds
                    // every WebView in the app becomes inspectable, not just this one.
                    if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        WebView.setWebContentsDebuggingEnabled(true)
                    }
                    it.loadDataWithBaseURL(baseUrl, raw, "text/html", "UTF-8", null)
                } else {
                    // Reaching a named branch means properties was non-null, so the !! calls below
                    // cannot throw; an unlisted or missing value loads nothing and leaves the view
                    // blank.
                    when (content.properties?.social_media) {
                        "facebook" -> {
                            it.loadUrl(content.properties!!.embeded_media)
                        }
                        "facebook_post" -> {
                            it.loadUrl(content.properties!!.embeded_media)
                        }
                        "twitter" -> {
                            val html =
                                "<!DOCTYPE html>\n" + "<head>\n<script async type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>\n\n" +
                                        "</head>\n" + "<body>\n${content.properties!!.content}\n</body>\n" + "</html>\n"

                            Log.d("twitter", html)
                            // DOM storage is enabled only in the twitter branch, before its page
                            // loads.
                            it.webView.settings.domStorageEnabled = true
                            it.loadDataWithBaseURL("https://twitter.com", html, "text/html", "UTF-8", null)
                        }
                        "instagram" -> {
                            val htmlString = """<!DOCTYPE html>
<html>
<head>
	<meta name="viewport" charset="utf-8" content="initial-scale=1,user-scalable=no">
</head>
<body>
${content.properties!!.content}
</body>
</html>"""
                            it.loadDataWithBaseURL(
                                "https://www.instagram.com", htmlString, "text/html", "UTF-8", null
                            )
                        }
                        else -> {}
                    }
                }

                // The bridge is registered only on a newly built view; newsId!! throws
                // NullPointerException when the model has no news id.
                it.webView.addJavascriptInterface(
                    HashLinkBridge(listener, vmodel.newsId!!, vmodel.pageViewURL), "jsBridge"
                )
            }

            (containerView.parent as? ViewGroup)?.removeView(containerView)

            // The view was detached just above because a view kept on the model may still belong
            // to the frame it was last bound in, and addView throws for a view that has a parent.
            addView(containerView)
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
