/*
 * Dispatches on kind to one of several unrelated actions, with target holding what that action
 * needs: a b0_2 style for kind 0, a (Throwable?) -> Unit for 1, a buffered channel for 2, a lock
 * for 3, a NewsArticleProvider for 4 and 5 and a String for any other kind. Kind 0 and the
 * fallback take an object, a composer and flag bits and either draw or call L(); kinds 4 and 5
 * bind data into an Android View. Every branch casts its arguments, so a mismatched kind and
 * argument type throws ClassCastException; every kind but 2 returns Unit.
 */
package com.quatavia.mobile.design.widgets.reel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.u1_2
import androidx.compose.material.k5_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.text.b0_2
import app.article.NewsArticleProvider
import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.ImageRequestManager
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews
import hk.gotrip.mobileapp.R
import app.theme.AppColors
import app.theme.LocalColorsHolder

class ReelActionLambda(
    val target: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (kind) {
            0 -> {
                val annotatedString = arg1 as androidx.compose.ui.text.d_2
                val composer = arg2 as p_2
                val flags = arg3 as Int

                // When neither bit 2 nor bit 4 is set, the composer is asked about
                // annotatedString, through f() if bit 8 is clear and h() if it is set, and the
                // answer is recorded as 4 for true and 2 for false.
                val hasFlags = if (flags and 6 == 0) {   // 0b110
                    val changed = if (flags and 8 == 0) composer.f(annotatedString) else composer.h(
                        annotatedString
                    )
                    flags or if (changed) 4 else 2
                } else flags

                // Skipping needs (hasFlags and 0x13) == 0x12 and x() true: flags 0x10 with a false
                // answer gives 0x12 and may skip, while a true answer gives 0x14, which masks to
                // 0x10 and always appends.
                if (hasFlags and 0x13 xor 0x12 != 0 || !composer.x()) {  // 0b10011 / 0b10010
                    val token = annotatedString.e(target as b0_2)
                    // The finally block runs d(token) even when c() throws, so every e() call made
                    // here is matched.
                    try {
                        annotatedString.c("...展開")
                    } finally {
                        annotatedString.d(token)
                    }
                } else {
                    composer.L()
                }
                return Unit
            }

            1 -> {
                val throwable = arg1 as Throwable?
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Throwable?) -> Unit
                // The throwable may be null and is passed on unchanged.
                callback.invoke(throwable)
                return Unit
            }

            2 -> {
                val clause = arg1 as kotlinx.coroutines.selects.f_2<*>
                // arg2 is ignored; only the clause and arg3 reach b_2, whose result is returned as
                // is.
                val channel = arg3
                val bufferedChannel = target as kotlinx.coroutines.channels.d_2<*>
                return kotlinx.coroutines.channels.b_2(bufferedChannel, clause, channel)
            }

            3 -> {
                val lock = target as kotlinx.coroutines.sync.g
                // All three arguments are ignored.
                lock.b()
                return Unit
            }

            // Binds one comment row: the avatar through the Glide request chain into iv_user_logo,
            // then nickname, message and relative created time into three TextViews, each set only
            // when findViewById finds that view.
            4 -> {
                val view = arg1 as View
                val commentInfo = arg2 as CommentInfo
                // getContext() must return non-null; a null context throws NullPointerException
                // before anything is bound.
                val ctx = (target as NewsArticleProvider).getContext()!!
                // Bind avatar
                (com.bumptech.glide.b_2.c(ctx)
                    .f(ctx) as ImageRequestManager)
                    .loadPath(commentInfo.getPost_by().getProfile_picture())
                    .Z()
                    .W()
                    .z(com.bumptech.glide.load.resource.bitmap.i_2())
                    .K(view.findViewById<ImageView>(R.id.iv_user_logo))
                // Bind name
                (view.findViewById<TextView>(R.id.tv_post_name))?.let { tv ->
                    tv.text = commentInfo.getPost_by().getNickname()
                }
                // Bind comment text
                (view.findViewById<TextView>(R.id.tv_post_comment))?.let { tv ->
                    tv.text = commentInfo.getMessage()
                }
                // Bind time
                (view.findViewById<TextView>(R.id.tv_post_time))?.let { tv ->
                    tv.text = DateUtils.toRelativeTime(commentInfo.getCreated_at())
                }
                return Unit
            }

            5 -> {
                val view = arg1 as View
                val news = arg2 as NewsData
                val position = arg3 as Int
                // Views of any other type are left untouched, and the ad unit id string is read
                // only for a BuItemStyleListNews.
                if (view is BuItemStyleListNews) {
                    val adId = (target as NewsArticleProvider).getContext().getString(R.string.ad_unit_id_related_post_banner)
                    view.bindData(news, position, adId)
                }
                return Unit
            }

            else -> {
                val scope = arg1 as u1_2
                val composer = arg2 as p_2
                val bits = arg3 as Int

                // Skips only when (bits and 0x11) == 0x10 and x() is true: bits 0x10 may skip,
                // while bits 0x11 or 0 always draw.
                if (bits and 0x11 xor 0x10 != 0 || !composer.x()) {
                    val textColor = (composer.k(LocalColorsHolder) as AppColors).buttonTextColor
                    val mod = androidx.compose.foundation.layout.b_2.v(androidx.compose.ui.m_2.a, 10f, 4f, 10f, 4f)
                    // Draws target as text in the theme's buttonTextColor with the modifier built
                    // from 10f, 4f, 10f, 4f; target must be a String.
                    k5_2.b(
                        target as String,
                        mod,
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131064
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
        }
    }
}
