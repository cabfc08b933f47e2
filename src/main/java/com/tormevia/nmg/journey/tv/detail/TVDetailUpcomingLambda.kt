/*
 * Renders the upcoming slot of the video player. When the current control item converts to an
 * upcoming item, the supplied content lambda draws it; otherwise a fixed placeholder text is
 * shown. kind only chooses which pair of group keys is used.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerControlItems
import com.quatavia.mobile.design.widgets.videoplayer.toUpcomingItem

class TVDetailUpcomingLambda(
    val upcomingState: VideoPlayerControlItems,
    val content: ComposableLambda,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer2 = p1 as Composer
        val changed1 = p2 as Int
        if ((changed1 and 3) != 2 || !composer2.skipping) {
            if (upcomingState.current?.toUpcomingItem() != null) {
                composer2.startReplaceableGroup(if (kind == 0) 1154510698 else 245637658)
                // current is read and converted a second time, so this non-null assertion depends
                // on it not changing after the check above.
                val upcomingItem = upcomingState.current?.toUpcomingItem()!!
                content.invoke(upcomingItem, composer2, 0)
                composer2.endReplaceableGroup()
            } else {
                composer2.startReplaceableGroup(if (kind == 0) 1154635411 else 245762371)
                Text("No upcoming data", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070)
                composer2.endReplaceableGroup()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        return Unit
    }
}
