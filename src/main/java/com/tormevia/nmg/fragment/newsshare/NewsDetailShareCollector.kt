/*
 * Turns each emitted news detail into either an on-screen preview or a system share, depending on
 * the mode fixed at construction. In mode 0 it builds a list-style news item and fills it from the
 * detail, using empty defaults where fields are null. It then appends that item to the fragment's
 * preview container. In any other mode it builds a plain-text send intent and opens a chooser, and
 * the chosen target is reported by broadcast to ShareIntentReceiver along with the article id.
 * Both paths call requireActivity, so the fragment must be attached when a value arrives.
 */
package com.tormevia.nmg.fragment.newsshare

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lihang.ShadowLayout
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.titleForSharing
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.ShareIntentReceiver
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.utils.buildNewsPath
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects news details: mode 0 adds a preview item to the share layout,
 * any other mode opens the system share chooser.
 */
class NewsDetailShareCollector(private val fragment: NewsDetailShareFragment, val mode: Int) :
    FlowCollector<Any?> {
    /**
     * Called once for each value the flow emits. The mode never changes, so every value seen by
     * one collector takes the same branch.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null value ends this emission without adding a preview; a non-null value is
                // cast as a NewsDetail.
                val newsDetail = value as NewsDetail? ?: return
                // If the fragment has no binding when the value arrives, no item is built or
                // added.
                fragment.binding?.let { binding ->
                    val itemView = ItemStyleListNews(
                        fragment.requireActivity(),
                        null,
                        true,
                        null
                    )
                    // Replaces the shadow colour of the item's ShadowLayout with the share colour;
                    // if that child view is not found, the safe call leaves the default shadow in
                    // place.
                    itemView.findViewById<ShadowLayout>(R.id.list_style_view)
                        ?.setShadowColor(
                            ContextCompat.getColor(
                                fragment.requireActivity(),
                                R.color.share_item_shadow
                            )
                        )
                    // Null fields fall back to 0, an empty string or an empty list. Fields with no
                    // counterpart in the detail, such as targets, width and height, are set to
                    // empty or zero. For example, a detail with a null cover and null pretty_cover
                    // binds with both cover and thumbnail as "".
                    itemView.bindNews(
                        NewsData(
                            type = newsDetail.type,
                            id = newsDetail.id ?: 0,
                            post_id = newsDetail.post_id ?: 0,
                            title = newsDetail.title ?: "",
                            "",
                            author = newsDetail.creator_editor ?: "",
                            cover = newsDetail.cover ?: "",
                            published_time = newsDetail.published_time ?: "",
                            category = newsDetail.wp_cats ?: emptyList(),
                            tags = newsDetail.tags ?: emptyList(),
                            bookmark = newsDetail.bookmark ?: 0,
                            thumbnail = newsDetail.pretty_cover?.url ?: "",
                            targets = emptyList(),
                            width = 0,
                            height = 0,
                            valid_ad_sizes = emptyList(),
                            universal_url = newsDetail.universal_url ?: "",
                            null,
                            null,
                            vimeo = newsDetail.vimeo,
                            share_title = newsDetail.share_title,
                            pretty_cover = newsDetail.pretty_cover,
                            message = newsDetail.message,
                            emotion = newsDetail.emotion,
                            topReactions = newsDetail.topReactions,
                            reactions = newsDetail.reactions,
                            shares = newsDetail.shares,
                            isAppFeed = newsDetail.isAppFeed,
                            subscription = newsDetail.subscription,
                            member_exclusive = newsDetail.member_exclusive,
                            has_subscription = newsDetail.has_subscription,
                            display_author = newsDetail.display_author
                        ),
                        1,
                        null,
                        null,
                    )
                    // Full width and content height, so the preview spans the container and sizes
                    // itself to the item vertically.
                    val lp = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (binding.sharePreview as FrameLayout).addView(itemView, lp)
                }
            }
            else -> {
                val newsInfo = value as NewsDetail

                val oldPackage = AppUtils.packageMigrationMap

                val context = fragment.requireActivity()

                val argMessage = buildNewsPath(newsInfo)

                // A string template renders a null id as the text "null", so this extra is never
                // null.
                val argId = "${newsInfo.id}"

                val receiverId = "${newsInfo.post_id}"

                val title = newsInfo.title ?: ""

                val shareIntent = run {
                    val link = newsInfo.universal_url ?: ""
                    val items = arrayOf(title, link, newsInfo.titleForSharing())
                    Intent(Intent.ACTION_SEND).also {
                        it.type = "text/plain"
                        // Empty entries are dropped before joining. With title "A", an empty link
                        // and sharing title "B", the text is A, one blank line, then B, with no
                        // doubled gap.
                        it.putExtra(Intent.EXTRA_TEXT, items.filter { !TextUtils.isEmpty(it) }.joinToString("\n\n"))
                        // The subject carries only the bare title, for targets such as mail apps
                        // that show a separate subject field.
                        it.putExtra(Intent.EXTRA_SUBJECT, title)
                    }
                }

                val r = Intent(context, ShareIntentReceiver::class.java)

                // The broadcast sent after a target is picked carries the article id under this
                // key.
                r.putExtra("EXTRA_NEWS_DATA_ID", argId)

                // Request code 0 with FLAG_UPDATE_CURRENT means every share reuses one
                // PendingIntent and overwrites its extras with the latest id; FLAG_MUTABLE lets
                // the chooser add the chosen component.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    r,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // On API 22 and up, createChooser has an overload that takes an IntentSender,
                // which the system fires with the chosen component once the user picks a target.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val createChooser = Intent.createChooser(
                        shareIntent,
                        "分享",
                        pendingIntent.intentSender,
                    )
                    context.startActivity(createChooser)
                } else {
                    // Below API 22, the sender is attached as an extra on the chooser intent
                    // instead.
                    val shareDialog = Intent.createChooser(shareIntent, "分享")
                    shareDialog.putExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, pendingIntent.intentSender)
                    context.startActivity(shareDialog)
                }
            }
        }
    }
}
