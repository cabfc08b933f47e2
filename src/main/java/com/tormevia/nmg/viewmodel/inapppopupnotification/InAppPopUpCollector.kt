/*
 * Turns each value from the pop-up view model's flows into one action, chosen by the kind given at
 * construction. Kind 0 restarts the per-article reading countdown, kind 1 cancels it, kind 2 logs
 * a click, and any other kind logs an impression. The countdown job lives in the view model's
 * countdownJob field, which both countdown branches use, so a new countdown always replaces the
 * running one.
 */
package com.tormevia.nmg.viewmodel.inapppopupnotification

import android.os.Bundle
import com.tormevia.nmg.model.InAppPopUpNotificationCategory
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.buildNewsPath
import com.tormevia.nmg.utils.countdowntimer.countDownCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn

/**
 * kind selects the branch in emit. The view model supplies the shared countdown job, the
 * remaining-seconds map and the analytics object.
 */
class InAppPopUpCollector(
    private val viewModel: InAppPopUpNotificationViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The runtime type of value must match kind: a NewsDetail for 0 and a Triple for 2 and
        // above. A mismatch throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val article = value as NewsDetail
                // An article without an id becomes 0, which skips the countdown below once the old
                // one has been cancelled.
                val articleId = article.id ?: 0
                // Category ids as strings are handed to the tick listener. The list is empty when
                // the article has no categories.
                val tags = article.category?.map { it.id.toString() }.orEmpty()

                // Cancelling before the id check means that switching to any article, even one
                // without an id, stops the previous article's countdown.
                viewModel.countdownJob?.cancel()

                if (articleId != 0) {
                    val articleKey = articleId.toString()
                    val storedSec = viewModel.remainingSecondsByArticle[articleKey]
                    // A stored 0 means this article's countdown already ran out, so none restarts.
                    // Any other stored value resumes from it; for example, 4 starts a 4-second
                    // countdown.
                    if (storedSec == null || storedSec != 0) {
                        // Countdown length in seconds when none is stored for the article
                        val sec = storedSec ?: 10
                        // The job runs in a new IO scope rather than viewModelScope, so it keeps
                        // running until it finishes or is cancelled through countdownJob.
                        viewModel.countdownJob = countDownCoroutines(
                            sec, null,
                            InAppPopupFinishListener(articleId),
                            InAppPopupTickListener(articleId, viewModel, tags)
                        ).launchIn(CoroutineScope(Dispatchers.IO))
                        viewModel.countdownJob?.start()
                    }
                }
            }
            // Stops the running countdown without starting another.
            1 -> {
                viewModel.countdownJob?.cancel()
            }
            2 -> {
                val payload = value as Triple<InAppPopUpNotificationCategory, NewsDetail, Int>
                val category = payload.first
                val permalink = buildNewsPath(payload.second)
                // The third Triple element is logged as text; for example, 3 becomes "3".
                val position = payload.third.toString()
                val bundle = Bundle()
                bundle.putString("item_type", "inapp_popup")
                bundle.putString("item_name", category.advTitle)
                bundle.putString("item_id", category.id.toString())
                bundle.putString("position", position)
                bundle.putString("layout_mode", "nil")
                // Uses the same bundle keys as the impression branch, and only the event name
                // differs. The permalink built from the article goes as the third argument.
                viewModel.analytics.logEvent(
                    "click",
                    bundle,
                    permalink
                )
            }
            else -> {
                // Reached for kind 3 (timer ticks) and any kind not handled above.
                val payload = value as Triple<InAppPopUpNotificationCategory, NewsDetail, Int>
                val category = payload.first
                val permalink = buildNewsPath(payload.second)
                val position = payload.third.toString()
                val bundle = Bundle()
                bundle.putString("item_type", "inapp_popup")
                bundle.putString("item_name", category.advTitle)
                bundle.putString("item_id", category.id.toString())
                bundle.putString("position", position)
                bundle.putString("layout_mode", "nil")
                viewModel.analytics.logEvent(
                    "impression",
                    bundle,
                    permalink
                )
            }
        }
    }
}
