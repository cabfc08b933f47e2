/*
 * Handles clicks for three unrelated views, choosing the behaviour by type and reading the four
 * untyped arguments as different objects in each branch. Type 0 takes an article header, its
 * detail, a tag and an extra string, and opens the tag page. Type 1 takes a track selection
 * dialog, a player, a track group and a track option, and applies that track. Any other type takes
 * a content block, its article model, a view and a content provider, then opens a link or reports
 * the click. Arguments that don't match the branch throw ClassCastException on click.
 */
package com.tormevia.nmg.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.d0_2
import com.google.common.collect.ImmutableList
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.WordPressCategory
import com.tormevia.nmg.model.tagsTrackerValue
import com.tormevia.nmg.model.toTrackItemType
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.NewsArticleViewHelper
import app.holder.ArticleContentProvider
import listener.ArticleListener
import trackselection.TrackParameters
import trackselection.TrackParametersBuilder
import ui.TrackOption
import ui.TrackSelectionDialog

class ClickHandler(
        val source: Any?,
        val item: Any?,
        val related: Any?,
        val extra: Any?,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val owner = source as ArticleHeaderView
                val detail = item as NewsDetail
                // Engagement is tracked only for FacebookSalesFeed articles, and a null title is
                // sent as the literal "nil".
                if (detail.articleType() == ArticleType.FacebookSalesFeed) {
                    owner.config.trackPostEngagement(detail.type, detail.post_id.toString(), detail.title ?: "nil", detail.tagsTrackerValue())
                }
                val tag = related as WordPressCategory
                g4_2.i.B(tag.id, tag.name, extra as String?)
                ActivityNavigator.openWordPressTag(owner.context, tag)
            }
            1 -> {
                val dialog = source as TrackSelectionDialog
                val player = item as Player
                // 29: command for setting the track selection parameters
                if (player.isCommandAvailable(29)) {
                    // This block runs only when the player accepts the command; otherwise the
                    // click does nothing and the settings window stays open.
                    val exoPlayer = player as d0_2
                    val builder = TrackParametersBuilder(exoPlayer.K0())
                    val option = extra as TrackOption
                    // The override selects the single track at option.trackIndex. Clearing
                    // overrides of the same track type first leaves it as the only override for
                    // that type, and enableTrackType turns the type back on in case it was
                    // disabled.
                    val selectionOverride = TrackSelectionOverride(related as TrackGroup, ImmutableList.of(option.trackIndex))
                    val group = selectionOverride.mediaTrackGroup
                    builder.clearOverridesOfType(group.type)
                    builder.overrides.put(group, selectionOverride)
                    builder.enableTrackType(option.group.mediaTrackGroup.type)
                    exoPlayer.T0(TrackParameters(builder))
                    val trackName = option.trackName
                    // Only kind 0 writes the chosen track name into slot 1 of the settings
                    // sub-texts, but the window is dismissed for every kind.
                    when (dialog.kind) {
                        0 -> {
                            dialog.controlView.settingsAdapter.subTexts[1] = trackName
                        }
                        else -> {
                        }
                    }
                    dialog.hostView.settingsWindow.dismiss()
                }
            }
            else -> {
                val content = source as Content
                val empty = TextUtils.isEmpty(content.link)
                val model = item as NewsArticleVModel
                // A non-empty link is opened directly; an empty or null link passes the click to
                // the provider's listener instead.
                if (!empty) {
                    val nameForGA = content.properties?.nameForGA
                    if (!nameForGA.isNullOrEmpty()) {
                        val tracker = g4_2.i
                        val pageViewURL = model.pageViewURL
                        val bundle = Bundle()
                        bundle.putString("cpc_button_label", nameForGA)
                        tracker.p(bundle, "cpc_button_click", pageViewURL)
                    }
                    // trackGA falls back to false when the content has no properties.
                    val trackGA = content.properties?.isTrackGA(content.link!!) ?: false
                    val pageViewURL = model.pageViewURL
                    NewsArticleViewHelper.openLink(content.link!!, (related as View).context, null, trackGA, pageViewURL, content.toTrackItemType())
                } else {
                    val listener = (extra as ArticleContentProvider).listener
                    // With no listener the click is dropped, and newsId!! throws if the model has
                    // no id.
                    if (listener != null) {
                        (listener as ArticleListener).onContentClick(content, model.newsId!!)
                    }
                }
            }
        }
    }
}
