/*
 * Opens a platform media metrics playback session for a player and returns its session id wrapped
 * in a PlayerSessionId. On request it also registers the session with the listeners of the
 * player's analytics collector.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public abstract class x_2 {
    public static analytics.PlayerSessionId a(Context context, d0_2 player, boolean enableAnalyticsListener) {
        analytics.Counters metricsSession;
        MediaMetricsManager metricsManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);
        // With no media metrics service there is no session, so the method logs a warning and
        // returns LOG_SESSION_ID_NONE instead of failing.
        if (metricsManager == null) {
            metricsSession = null;
        } else {
            metricsSession = new analytics.Counters(context, metricsManager.createPlaybackSession());
        }

        if (metricsSession == null) {
            String tag = "ExoPlayerImpl";
            util.StringSink.warn(tag, "MediaMetricsService unavailable.");
            return new analytics.PlayerSessionId(LogSessionId.LOG_SESSION_ID_NONE);
        }

        // Only when asked is the Counters object added to the listener set of the player's y
        // collector; otherwise the session is still created and its id returned without this
        // registration.
        if (enableAnalyticsListener) {
            player.getClass();
            analytics.EventSink analyticsCollector = player.y;
            analyticsCollector.getClass();
            analyticsCollector.listeners.add(metricsSession);
        }

        return new analytics.PlayerSessionId(metricsSession.playbackSession.getSessionId());
    }
}
