/*
 * Handles the clicks of a news detail view, chosen by type: 0 reloads the detail, 1 and 2 dismiss
 * the comment keyboard, and any other type posts the comment typed in elComment. The reload only
 * swaps the new-page button for the refresh layout and posts a refresh event on the default
 * EventBus, so it depends on a subscriber to that event. Posting goes through the view's listener,
 * which must be a NewsDetailFragment.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.tormevia.nmg.activity.newsdetail.NewsDetailFragment
import com.tormevia.nmg.model.NmgMessageEvent
import org.greenrobot.eventbus.EventBus

class NewsDetailClickHandler(val view: NewsDetailView2, val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0->{
                view.binding.newPageButton.visibility = View.GONE
                view.binding.refreshLayout.visibility = View.VISIBLE
                EventBus.getDefault().post(NmgMessageEvent.refreshDetailData())
            }
            1->{
                with(view){
                    // Clearing focus after hiding the keyboard ends editing, and keeping the field
                    // focusable lets a later tap focus it again.
                    val input = binding.elComment
                    val manager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(input.windowToken, 0)
                    input.clearFocus()
                    input.isFocusable = true
                }
            }
            2->{
                with(view){
                    val input = binding.elComment
                    val manager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(input.windowToken, 0)
                    input.clearFocus()
                    input.isFocusable = true
                }
            }
            else->{
                val manager = view.context!!.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo means no network, so the click stops here with a toast
                // before the text is read.
                val info = manager.activeNetworkInfo
                if(info == null || !info.isAvailable) {
                    Toast.makeText(view.context, "尚未連接網絡，無法發表評論", Toast.LENGTH_LONG).show()
                    return
                }
                // The text is trimmed first, so whitespace-only input such as "  " counts as
                // empty.
                val comment = view.binding.elComment.text.toString().trim()
                if(comment.isEmpty()) {
                    Toast.makeText(view.context, "留言不能為空", Toast.LENGTH_LONG).show()
                    return
                }
                // isLoading blocks a second send while one is pending; it is set before sending,
                // and nothing in this handler clears it.
                if(view.isLoading)
                    return
                view.isLoading = true
                val detail  = view.currentArticle
                val listener = view.listener
                // With no listener or no current article, nothing is sent.
                if(listener!= null&&detail!=null){
                    (listener as NewsDetailFragment).viewModel.self.sendComment(detail.id.toString(), comment)
                }
            }
        }
    }

}
