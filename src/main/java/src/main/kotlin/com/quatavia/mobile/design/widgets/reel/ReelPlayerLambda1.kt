/*
 * Plays a fixed stream address through VideoPlayerKt.VideoPlayer, passing false, three nulls and
 * x1_2.c, unless the flag check exits early.
 */
package com.quatavia.mobile.design.widgets.reel

import android.net.Uri
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.x1_2
import androidx.compose.runtime.Composer
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerKt

internal object ReelPlayerLambda1 : Function3<p_2, Composer?, Int, Unit> {
    override fun invoke(it: p_2, composer: Composer?, changed: Int) {
        // changed 16 masks to 16 and consults x(); changed 17 masks to 17, so the player is always
        // composed.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.o_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        // Parsed again on every run that passes the check.
        val uri: Uri = Uri.parse("https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8")
        VideoPlayerKt.VideoPlayer(uri, false, null, null, null, x1_2.c, composer, 196616, 30)
    }
}
