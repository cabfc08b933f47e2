/*
 * Handles the callback sent after a share chooser completes. It reads the chosen app's package and
 * the shared news id from the intent and reports the share to the server. On a true status it
 * posts ShareAppCompleted on the default EventBus; intents missing either value are ignored.
 */
package com.tormevia.nmg.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RepositoryImp
import org.greenrobot.eventbus.EventBus

class ShareIntentReceiver : BroadcastReceiver() {
    // Made at the first broadcast, once the application has started (a host may create receivers before).
    val api by lazy { RepositoryImp() }

    override fun onReceive(context: Context, intent: Intent) {
        val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT) ?: return
        val newsId = intent.getStringExtra("EXTRA_NEWS_DATA_ID") ?: return
        val app = componentName.packageName ?: return
        // Runs on GlobalScope so the request outlives onReceive; failures are only printed, and
        // then no event is posted.
        launchInGlobalScope  {
            try {
                val result = api.sharePost(newsId)
                if (result?.status == true) {
                    EventBus.getDefault().post(NmgMessageEvent.ShareAppCompleted(newsId, app))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
