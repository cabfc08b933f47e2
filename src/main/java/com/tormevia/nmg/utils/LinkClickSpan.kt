package com.tormevia.nmg.utils

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import callback.CallbackHolder

/**
 * A link in a generated article text: a tap opens the url as NewsArticleViewHelper.handleUrlClick
 * does, tracked when the url is one of the block's GA event links.
 */
class LinkClickSpan(
    val context: Context,
    val callback: CallbackHolder?,
    val url: String,
    val title: String,
    val types: List<String>?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Tracking needs the exact url string to be in types. A null types list counts as
        // untracked.
        NewsArticleViewHelper.handleUrlClick(url, context, callback, types?.contains(url) ?: false, title, null)
    }
}
