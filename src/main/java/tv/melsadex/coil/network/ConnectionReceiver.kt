/*
 * A broadcast receiver whose onReceive returns straight away whether the intent carries the
 * connectivity-change action, lacks it, or is null.
 */
package tv.melsadex.coil.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

internal class ConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            return
        }
    }
}
