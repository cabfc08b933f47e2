/*
 * Routes a tap on an exclusive-article view. Action 0 opens login, and any other action reports
 * the view's current height to the view's listener.
 */
package com.tormevia.nmg.widget

import android.view.View
import com.tormevia.nmg.activity.openLoginForDetail

class LoginClickListener(val theView: ArticleExclusiveView, val theAction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view: ArticleExclusiveView = theView
        val action: Int = theAction
        when (action) {
            0 -> {

                openLoginForDetail(view.getContext())
            }
            else -> {

                val listener = view.listener
                // When the view has no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onClickWithHeight(
                        view.height
                    )
                }
            }
        }
    }
}
