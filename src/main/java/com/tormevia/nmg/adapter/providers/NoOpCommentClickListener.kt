package com.tormevia.nmg.adapter.providers

import android.view.View
import com.tormevia.nmg.model.CommentInfo

/**
 * Used where a comment click listener is required but nothing should happen.
 */
private data object NoOpCommentClickListener : (View, CommentInfo) -> Unit {
    override fun invoke(p1: View, p2: CommentInfo) {
    }
}
