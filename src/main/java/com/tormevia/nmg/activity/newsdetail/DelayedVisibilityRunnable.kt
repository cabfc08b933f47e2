/*
 * Shows a NewsDetailFragment's collect tip, then hides it after two seconds; caseId selects the
 * show step or the hide step.
 */
package com.tormevia.nmg.activity.newsdetail

import android.view.View
import android.widget.LinearLayout

class DelayedVisibilityRunnable(private val target: Any, private val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            // Case 0 needs the fragment as target and queues a case-1 copy whose target is the tip
            // view.
            0 -> {
                ((target as NewsDetailFragment).binding.rlCollectTip as LinearLayout).let { loadingView ->
                    loadingView.visibility = View.VISIBLE

                    // Hide after 2 seconds
                    loadingView.postDelayed(DelayedVisibilityRunnable(loadingView, 1), 2000)
                }
            }
            else -> {
                (target as LinearLayout).visibility = View.GONE
            }
        }
    }
}
