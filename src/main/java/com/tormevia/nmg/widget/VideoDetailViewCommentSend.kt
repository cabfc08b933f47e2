/*
 * Posts a comment for the current video in a main-thread coroutine. On success it clears the
 * input, shows a toast, calls g4_2.i.o with the id, title and share link, and scrolls to the
 * comment block after 200 ms. On failure it shows the server's info text.
 */
package com.tormevia.nmg.widget

import android.widget.Toast
import androidx.appcompat.widget.g4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun VideoDetailView.sendComment(comment: String) {
    CoroutineScope(Dispatchers.Main).launch {
        val postCommentInfo = apiService.postComment(currentDetailId, comment, "video")
        if (postCommentInfo.status) {
            binding.elComment.setText("")
            Toast.makeText(context, "發送成功", Toast.LENGTH_LONG).show()

            g4_2.i.o(currentDetailId, currentDetailTitle, shareLink)

            // 留言送出後捲動到留言區域
            binding.slView.postDelayed({
                binding.slView.smoothScrollTo(0, getViewTopInScroll(binding.rlPostComment), false)
            }, 200)
        } else {
            Toast.makeText(context, postCommentInfo.info, Toast.LENGTH_LONG).show()
        }
        // Runs after both outcomes.
        setSendingComments(false)
    }
}
