/*
 * Handles taps on a member-exclusive article prompt. An integer action code fixed at construction
 * decides whether the tap leads to the login screen or to the subscription plan. Actions 0 and 2
 * record a tracking event for the article before opening login. Any other value opens the
 * subscription plan with the article's subscription tags.
 */
package com.tormevia.nmg.widget

import android.view.View
import com.tormevia.nmg.activity.openLoginForDetail
import com.tormevia.nmg.activity.openSubscriptionPlan
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.buildNewsPath

class ExclusiveClickListener(
    val detail: NewsDetail,
    val theView: ArticleExclusiveView,
    val theAction: Int
) :
    View.OnClickListener {

    /**
     * This constructor only reorders its arguments so the view comes first, then forwards to the
     * primary constructor.
     */
    constructor(theView: ArticleExclusiveView, detail: NewsDetail, theAction: Int) : this(
        detail,
        theView,
        theAction
    )

    override fun onClick(v: View?) {
        val view: ArticleExclusiveView = theView
        val action: Int = theAction
        when (action) {
            0, 2 -> {

                val analytics = TrackingManager.instance
                analytics.logEvent(
                    "member_exclusive_article",
                    null,
                    buildNewsPath(detail)
                )
                openLoginForDetail(view.getContext())
            }
            else -> {
                // orEmpty turns a null subscription or null tags into the empty form instead of
                // passing null on.
                openSubscriptionPlan(view.getContext(), detail.subscription?.tags.orEmpty()
                )
            }
        }
    }
}
