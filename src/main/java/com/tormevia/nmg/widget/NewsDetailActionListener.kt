/*
 * Handles the clickable controls of a news detail screen, with each instance bound to one
 * NewsDetailView and one action code. Action 0 sends the typed comment after checking
 * connectivity, non-empty text and a send-in-progress flag. Action 1 closes the embedded video,
 * action 2 swaps the reload layout for a progress bar and posts a refresh event, and any other
 * code hides the soft keyboard. The flags mIsSending, mIsVideoShow and mIsVideoClosed live on the
 * view, so all listeners for one view share them.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import app.adapter.NewsDetailAdapter
import org.greenrobot.eventbus.EventBus

class NewsDetailActionListener(
    val theView: NewsDetailView,
    val theAction: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val view: NewsDetailView = theView
        val action: Int = theAction
        when (action) {
            0 -> {

                // The text is trimmed first, so input made only of spaces counts as empty.
                val content: String = (view.binding.elComment as EditText).getText().toString().trim()
                            //1、首先判断当前是否连接上网络
                                val context: Context = view.getContext()!!
                                val connectManager =
                                    (context.getApplicationContext().getSystemService(
                                        Context.CONNECTIVITY_SERVICE
                                    )) as ConnectivityManager
                                val info: NetworkInfo? = connectManager.getActiveNetworkInfo()
                                // With no active network, or one that is not available, the
                                // offline toast is shown and nothing is sent.
                                val isConnected = info != null && info.isAvailable()
                                if (isConnected) {
                                    //2、判断留言内容是否为空
                                    if (content.isEmpty()) { //留言内容不能为空，给出提示
                                        Toast.makeText(
                                            view.getContext(),
                                            "留言不能為空",
                                            Toast.LENGTH_LONG
                                        )
                                            .show()
                                    } else {
                                        //3、发送评论
                                        if (!view.mIsSending) {
                                            // mIsSending blocks repeat sends: the first tap sets
                                            // it, and any tap while it is still true returns here.
                                            // This class never sets it back to false.
                                            view.mIsSending = true
                                        } else {
                                            return

                                        }
                                        // By default the comment targets the id of
                                        // view.viewNewsDetail, turned into text.
                                        var currentArticleId: String =
                                            view.viewNewsDetail?.id.toString()
                                        val recyclerView: RecyclerView = view.recyclerView
                                        val layoutManager: RecyclerView.LayoutManager? =
                                            recyclerView.getLayoutManager()
                                        if (layoutManager is LinearLayoutManager) {
                                            val firstVisibleItemPosition: Int =
                                                layoutManager.N0()
                                            val adapter: RecyclerView.Adapter<*>? =
                                                recyclerView.getAdapter()
                                            if (adapter is NewsDetailAdapter) {
                                                // When the position returned by N0() lies inside the
                                                // adapter data, that item's newsId replaces the
                                                // default. With 5 items, position 2 uses item 2,
                                                // while -1 or 5 keep the default. The item must be a
                                                // NewsArticleVModel with a non-null newsId, or the
                                                // cast or !! throws.
                                                if (firstVisibleItemPosition > -1 && firstVisibleItemPosition < adapter.data.size) {
                                                    val vo: NewsArticleVModel? =
                                                        (if (firstVisibleItemPosition < adapter.data.size) adapter.data.get(
                                                            firstVisibleItemPosition
                                                        ) else adapter.data.get(adapter.data.size - 1)) as NewsArticleVModel?
                                                    currentArticleId = vo!!.newsId!!
                                                }
                                            }
                                        }
                                        // postComment receives the view, the chosen article id and
                                        // the trimmed text, and runs inside
                                        // view.viewModel.launchUI.
                                        view.viewModel.launchUI {
                                            view.postComment(
                                                view,
                                                currentArticleId, content
                                            )
                                        }
                                    }
                                } else {

                                    //没网，给提示
                                    Toast.makeText(
                                        view.getContext(),
                                        "尚未連接網絡，無法發表評論",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

            }
            1 -> {
                val binding = view.binding
                val videoPlayer: MyJzvdStdNoTitleNoClarity =
                    binding.videoPlayer as MyJzvdStdNoTitleNoClarity
                videoPlayer.setVisibility(View.GONE)
                (binding.closeButton as ImageButton).setVisibility(View.GONE)
                // The player is released only when the video was shown and a player exists.
                // mIsVideoClosed is set to true in every case.
                if (view.mIsVideoShow) {
                    val player = videoPlayer.player
                    if (player != null) {
                        player.release()
                    }
                }
                view.mIsVideoClosed = true
            }
            2 -> {
                // The progress bar replaces the reload layout before the refresh event goes to the
                // default EventBus. Any subscriber to that event on the bus receives it.
                val binding = view.binding
                (binding.reloadLayout as RelativeLayout).setVisibility(View.GONE)
                val pbLoading: ProgressBar = binding.pbLoading as ProgressBar
                pbLoading.setVisibility(View.VISIBLE)
                // 无网重新刷新
                EventBus.getDefault().post(NmgMessageEvent.refreshDetailData())
            }
            else -> {
                hideKeyboard(view)
            }
        }
    }

    /**
     * Hides the soft keyboard using the comment field's window token, then clears the field's
     * focus. The field is left focusable so a later tap can focus it again.
     */
    private fun hideKeyboard(view: NewsDetailView) {
        //隐藏软键盘
                val mCommentContent: EditText = view.binding.elComment as EditText

                val inputManager = view.getContext()!!
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(mCommentContent.getWindowToken(), 0)
                mCommentContent.clearFocus()
                mCommentContent.setFocusable(true)

    }
}
