/*
 * A shared two-argument click listener whose invoke does nothing.
 */
package com.tormevia.nmg.adapter.providers

import android.view.View
import com.tormevia.nmg.model.CommentInfo

data object NoOpCommentClickListener : (View, Any) -> Unit {
    override fun invoke(p1: View, p2: Any) {
    }
}
