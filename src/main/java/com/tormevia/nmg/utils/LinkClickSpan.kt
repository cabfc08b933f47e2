package com.tormevia.nmg.utils

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import callback.CallbackHolder

/** Kinds of content a generated article text is placed among (NewsArticleViewHelper.generateTextHtml). */
enum class InsertType

/** A link in a generated article text: a tap opens the url as NewsArticleViewHelper.handleUrlClick does. */
class LinkClickSpan(
    val context: Context,
    val callback: CallbackHolder?,
    val url: String,
    val title: String,
    val types: List<InsertType>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        NewsArticleViewHelper.handleUrlClick(url, context, callback, false, title, null)
    }
}
