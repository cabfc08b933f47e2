/*
 * Clickable span for a hashtag match in article text. A tap opens the tag list of the first
 * payload tag whose name, prefixed with #, matches the matched text ignoring case; drawing shows
 * the span in the primary colour without underline. kind picks how payload and context are read: 0
 * means a NewsDetail with a NewsArticleProvider, any other value a NewsArticleVModel with a
 * Context.
 */
package app.holder

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.article.NewsArticleProvider
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import hk.gotrip.mobileapp.R
import kotlin.text.MatchResult

class TagClickableSpan(
    private val payload: Any, private val matcher: MatchResult, private val context: Any,

    private val kind: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        // Throws ClassCastException when kind and the payload or context types do not pair up as
        // described.
        when (kind) {
            0 -> {
                (payload as NewsDetail).tags?.forEach { tag ->
                    if ("#${tag.name.lowercase()}" == matcher.value.lowercase()) {
                        openTagList(
                            (context as NewsArticleProvider).context, tag.id, matcher.value, "tag"
                        )
                        return
                    }
                }
            }

            else -> {
                (payload as NewsArticleVModel).tags?.forEach { tag ->
                    if ("#${tag.name.lowercase()}" == matcher.value.lowercase()) {
                        openTagList(
                            context as Context, tag.id, matcher.value, "tag"
                        )
                        return
                    }
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText =
                    false
                ds.color = ContextCompat.getColor((context as NewsArticleProvider).context, R.color.colorPrimary)
            }

            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText =
                    false
                ds.color = ContextCompat.getColor(context as Context, R.color.colorPrimary)
            }
        }
    }
}
