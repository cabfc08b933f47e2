package com.tormevia.nmg.widget

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.d0_2
import com.google.common.collect.ImmutableList
import trackselection.TrackParameters
import trackselection.TrackParametersBuilder
import ui.TrackOption
import ui.TrackSelectionDialog

/**
 * One listener class serves several click targets. `type` picks the branch and fixes what source,
 * item, related and extra must hold; a mismatch throws ClassCastException only when clicked.
 */
class ClickHandler(
        val source: Any?,
        val item: Any?,
        val related: Any?,
        val extra: Any?,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> {
                val dialog = source as TrackSelectionDialog
                val player = item as Player
                // 29: command for setting the track selection parameters
                if (player.isCommandAvailable(29)) {
                    val exoPlayer = player as d0_2
                    val builder = TrackParametersBuilder(exoPlayer.K0())
                    val option = extra as TrackOption
                    // The override pins exactly one track, option.trackIndex, within the chosen
                    // group.
                    val selectionOverride = TrackSelectionOverride(related as TrackGroup, ImmutableList.of(option.trackIndex))
                    val group = selectionOverride.mediaTrackGroup
                    // Clearing this type's overrides first leaves the new override as the only one
                    // for the type. Otherwise overrides on other groups of that type would remain.
                    builder.clearOverridesOfType(group.type)
                    builder.overrides.put(group, selectionOverride)
                    // The track type is enabled again in case it was turned off, so the chosen
                    // track can play.
                    builder.enableTrackType(option.group.mediaTrackGroup.type)
                    exoPlayer.T0(TrackParameters(builder))
                    val trackName = option.trackName
                    when (dialog.kind) {
                        0 -> {
                            // Only kind 0 shows the chosen track name, in settings row 1. Other
                            // kinds leave the subtexts as they are.
                            dialog.controlView.settingsAdapter.subTexts[1] = trackName
                        }
                        else -> {
                        }
                    }
                    // The window closes only when the command was available. Otherwise the click
                    // does nothing.
                    dialog.hostView.settingsWindow.dismiss()
                }
            }
        }
    }
}
