/*
 * Gathers unrelated static helpers in one companion object; apart from the HTTP status constants
 * read by m, they share no state. The Compose helpers render a native ad: a compares its arguments
 * with the composer, picks b or c by style, and remaps its change bits into that callee's
 * parameter order. b and c each build a clickable, tracked container, load the cover through Coil,
 * and draw the title and sponsor. r picks one of six indexes by adding per-character costs and
 * handing them to j, with n, o and p sorting characters into classes. g and i log through tags
 * built by k, and h checks a component graph for cycles. The rest tint and configure text-field
 * end icons, decide HTTP cacheability, locate a metadata table inside a mapped buffer, and start a
 * profile screen.
 */
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x1
import androidx.compose.material.k5_2
import androidx.compose.runtime.q_2
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.m_2
import androidx.compose.ui.node.c0_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.k0_2

import ads.NativeAdCallback
import ads.NativeAdItem
import ads.NativeAdRestartLambda

import di.ComponentEntry
import di.ComponentNode
import di.DependencyKey

import fonts.FontSizes

import functions.ActionFunction
import functions.CallbackHolder

import selection.TrackSelection

import shapes.CornerShapes

import theme.ThemeColors
import theme.ThemeLocals

import units.SpUnits

import com.facebook.appevents.o_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.DependencyCycleException
import com.quatavia.mobile.design.extensions.ModifierExtensions
import com.quatavia.mobile.design.widgets.chip.ActionInvoker
import com.quatavia.mobile.design.widgets.mapcampaign.ComposableRestartLambda
import com.quatavia.mobile.design.widgets.nativead.NativeAdStyleMode
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays

import okhttp3.e0_2
import okhttp3.j0

import tv.melsadex.coil.size.Size

/**
 * Subclasses supply the predicate d over a Size; none of the helpers in the companion call it.
 */
abstract class e_2 {

    abstract fun d(size: Size): Boolean

    companion object {

        /**
         * Read only by m, which also matches 307 and 308 as bare literals.
         */
        private const val HTTP_OK = 200
        private const val HTTP_NOT_AUTHORITATIVE = 203
        private const val HTTP_NO_CONTENT = 204
        private const val HTTP_MULT_CHOICE = 300
        private const val HTTP_MOVED_PERM = 301
        private const val HTTP_MOVED_TEMP = 302
        private const val HTTP_NOT_FOUND = 404
        private const val HTTP_BAD_METHOD = 405
        private const val HTTP_GONE = 410
        private const val HTTP_REQ_TOO_LONG = 414
        private const val HTTP_NOT_IMPLEMENTED = 501

        // Chooses the card or the list layout of a native ad by its style.
        @JvmStatic
        fun a(
            modifier: p_2,
            landingEntry: NativeAdItem,
            style: NativeAdStyleMode?,
            onAction: ActionFunction,
            callbacks: CallbackHolder,
            composer: androidx.compose.runtime.l_2,
            changed: Int
        ) {
            // The caller's changed packs three bits per parameter, starting at bit 1, in parameter
            // order: modifier 0xe, landingEntry 0x70, style 0x380, onAction 0x1c00, callbacks
            // 0xe000. A slot left at zero makes the composer compare that argument; dirty then
            // gets 4 in the slot when f or h returns true, and 2 otherwise.
            val composerImpl = composer as androidx.compose.runtime.p_2
            composerImpl.U(-407918210)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // For landingEntry, bit 0x40 of changed selects h instead of f; after the remap
                // below, b and c test the same flag as bit 8.
                dirty = dirty or (if (if ((changed and 0x40) == 0) composerImpl.f(landingEntry) else composerImpl.h(landingEntry)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // style reaches d as its ordinal, with -1 standing for null, so null and each
                // constant map to distinct ints.
                dirty = dirty or (if (composerImpl.d(style?.ordinal ?: -1)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onAction)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(callbacks)) 16384 else 8192)
            }
            // 9362 is 2+16+128+1024+8192, which is the value 2 in each of the five slots with bit
            // 0 clear. Only then, and only when x() also returns true, does L() run in place of
            // drawing anything.
            if ((dirty and 0x2493) == 9362 && composerImpl.x()) {
                composerImpl.L()
            } else if (style == NativeAdStyleMode.CARD) {
                composerImpl.S(-1828530936)
                // Moves the slots into b's parameter order. modifier shifts up into slot 1 (0x70),
                // landingEntry moves down into slot 0 (0xe), style is dropped, onAction lands in
                // 0x380 and callbacks in 0x1c00. Example: onAction reported as 2048 becomes 256,
                // which is exactly the value b tests before rebuilding its click handler.
                val shifted = dirty shr 3
                b(
                    landingEntry, modifier, onAction, callbacks, composerImpl,
                    ((dirty shl 3) and 0x70) or (shifted and 0xe) or (shifted and 0x380) or (shifted and 0x1c00)
                )
                composerImpl.p(false)
            } else {
                if (style == NativeAdStyleMode.LIST) {
                    composerImpl.S(-1828302776)
                    val shifted = dirty shr 3
                    // Same remap as the card branch, because c takes its parameters in the same
                    // order as b.
                    c(
                        landingEntry, modifier, onAction, callbacks, composerImpl,
                        ((dirty shl 3) and 0x70) or (shifted and 0xe) or (shifted and 0x380) or (shifted and 0x1c00)
                    )
                } else {
                    // Null, or any style other than CARD and LIST, runs only S and p(false), so no
                    // content is emitted.
                    composerImpl.S(-1830545564)
                }
                composerImpl.p(false)
            }
            // Runs after every branch. When r() gives a scope, its d receives a
            // ComposableRestartLambda built from the original arguments and the caller's changed,
            // not dirty, so the lambda carries the same inputs this call received.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = ComposableRestartLambda(modifier, landingEntry, style, onAction, callbacks, changed, 4)
            }
        }

        // Card layout: cover image above the title and the sponsor.
        @JvmStatic
        fun b(
            landingEntry: NativeAdItem,
            modifier: p_2,
            onAction: ActionFunction,
            callbacks: CallbackHolder,
            composer: androidx.compose.runtime.l_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.p_2
            composerImpl.U(-1222791946)
            // Same three-bits-per-slot scheme as a, here in the order landingEntry (0xe), modifier
            // (0x70), onAction (0x380), callbacks (0x1c00); bit 8 of changed chooses h over f for
            // landingEntry.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composerImpl.f(landingEntry) else composerImpl.h(landingEntry)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onAction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(callbacks)) 2048 else 1024)
            }
            // 1170 is 2+16+128+1024, the value 2 in all four slots; when that holds and x() is
            // true, the body is skipped through L().
            if ((dirty and 0x493) == 1170 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val companion = m_2.a
                val empty = androidx.compose.runtime.k_2.a
                val fillMaxWidth = x1.a
                // The caller's modifier is extended with x1.a and passed through x1.q. f_2.h,
                // f_2.f and f_2.j then wrap it in that order, each call receiving the result of
                // the one before.
                val wrapped = x1.q(modifier.t(fillMaxWidth))
                val spacingSmall = 8f
                val spotColor = h0_2.c(436207616)
                val shadowed = androidx.compose.ui.draw.f_2.h(wrapped, spacingSmall, null, false, h0_2.c(436207616), spotColor, 6)
                val white = h0_2.d(4294967295L)
                val spacingLarge = 16f
                val background = androidx.compose.foundation.f_2.f(shadowed, white, CornerShapes.rounded(spacingLarge))
                // The click handler is rebuilt and handed to c0 only when onAction's slot equals
                // 256 (its h result was true) or when H() returned k_2.a; otherwise the object H()
                // returned is reused. ActionInvoker gets 11 here and 12 in c.
                val clickChanged = (dirty and 0x380) == 256
                var clickHandler = composerImpl.H()
                if (clickChanged || clickHandler === empty) {
                    clickHandler = ActionInvoker(onAction, 11)
                    composerImpl.c0(clickHandler)
                }
                val clickable = androidx.compose.foundation.f_2.j(background, false, null, clickHandler as ActionFunction, 7)
                val callbacksChanged = (dirty and 0x1c00) == 2048
                // landingEntry counts as changed when its slot holds 4, or when bit 8 is set and
                // h(landingEntry) is true now. Either case, a callbacks change, or k_2.a from H()
                // builds a new NativeAdCallback, with 0 as its last argument.
                val entryChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && composerImpl.h(landingEntry))
                var visibilityHandler = composerImpl.H()
                if (entryChanged || callbacksChanged || visibilityHandler === empty) {
                    visibilityHandler = NativeAdCallback(callbacks, landingEntry, 0)
                    composerImpl.c0(visibilityHandler)
                }
                // analyticsContainer receives the clickable modifier, the ad and the callback
                // object; its result becomes the modifier of the node set up below.
                val tracked = ModifierExtensions.analyticsContainer(clickable, landingEntry, visibilityHandler as CallbackHolder)
                val columnPolicy = t_2.a(androidx.compose.foundation.layout.j_2.c, androidx.compose.ui.b_2.p, composerImpl, 0)
                val compositeKey = composerImpl.P
                val locals = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, tracked)
                val constructor = androidx.compose.ui.node.g.b
                // The node is opened with W(), then created through l(constructor) when O is true
                // and passed to f0() otherwise. It is given the column policy, the locals from m()
                // and the materialized modifier through q_2.b0; the p(true) at the end of the
                // branch pairs with this W().
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.f0()
                }
                q_2.b0(composerImpl, androidx.compose.ui.node.g.g, columnPolicy)
                q_2.b0(composerImpl, androidx.compose.ui.node.g.f, locals)
                val setCompositeKeyHash = androidx.compose.ui.node.g.j
                // The composite key hash is written only when O is true, or when H() no longer
                // returns the key read into compositeKey before W().
                if (composerImpl.O || composerImpl.H() != compositeKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.F(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                q_2.b0(composerImpl, androidx.compose.ui.node.g.d, materialized)
                val corner = 4f
                // imageShape is passed to both f_2.f and f_2.b around the image, so both layers
                // use the same corners.
                val imageShape = CornerShapes.roundedCorners(corner, corner, 0.0f, 12)
                // The Coil builder takes the Context read from
                // AndroidCompositionLocals_androidKt.b; the cover goes into c before b() and a()
                // produce the request.
                val requestBuilder = coil.request.g(composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context)
                requestBuilder.c = landingEntry.cover
                requestBuilder.b()
                val request = requestBuilder.a()
                val placeholder = com.facebook.appevents.j_2.o(com.quatavia.mobile.design.R.drawable.placeholder, composerImpl, 0)
                val description = o_2.w(composerImpl, com.quatavia.mobile.design.R.string.description)
                val contentScale = androidx.compose.ui.layout.h_2.d
                coil.compose.b_2.c(
                    request, description,
                    androidx.compose.ui.draw.f_2.b(
                        androidx.compose.foundation.layout.b_2.g(
                            androidx.compose.foundation.f_2.f(fillMaxWidth, x_2.f, imageShape), 1.9043062f
                        ), imageShape
                    ),
                    placeholder, contentScale, composerImpl, 0
                )
                // Title and sponsor sizes come from SpUnits here, unlike c, which scales them
                // through FontSizes. b_2.v gets 16, 16, 16, 8 for the title and 16, 8, 16, 16 for
                // the sponsor.
                val title = landingEntry.title
                val titleSize = SpUnits.spFromInt(18)
                val titleWeight = v_2(500)
                val colorsLocal = ThemeLocals.localColors
                val titleColor = (composerImpl.k(colorsLocal) as ThemeColors).primaryTextColor()
                val titleLineHeight = SpUnits.spFromInt(21)
                val titleStyle = k0_2(titleColor, titleSize, titleWeight, null, 0L, 0, titleLineHeight, 16646136)
                k5_2.b(
                    title, androidx.compose.foundation.layout.b_2.v(companion, spacingLarge, spacingLarge, spacingLarge, spacingSmall),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, titleStyle, composerImpl, 0, 3120, 55292
                )
                // Kotlin's uppercase() converts with the invariant locale, so the sponsor text
                // comes out the same whatever the device language.
                val sponsor = landingEntry.sponsor.uppercase()
                val sponsorSize = SpUnits.spFromInt(14)
                val sponsorWeight = v_2(400)
                val sponsorColor = (composerImpl.k(colorsLocal) as ThemeColors).secondaryTextColor()
                val letterSpacing = SpUnits.spFromDouble(0.28)
                val sponsorStyle = k0_2(sponsorColor, sponsorSize, sponsorWeight, null, letterSpacing, 0, 0L, 16777080)
                k5_2.b(
                    sponsor, androidx.compose.foundation.layout.b_2.v(companion, spacingLarge, spacingSmall, spacingLarge, spacingLarge),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, sponsorStyle, composerImpl, 0, 3120, 55292
                )
                // Pairs with the single W() call above.
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // Unlike a, b registers a NativeAdRestartLambda, with 0 as its last argument where
                // c passes 1.
                scope.d = NativeAdRestartLambda(landingEntry, modifier, onAction, callbacks, changed, 0)
            }
        }

        // List layout: cover image beside a column with the title and the sponsor.
        @JvmStatic
        fun c(
            landingEntry: NativeAdItem,
            modifier: p_2,
            onAction: ActionFunction,
            callbacks: CallbackHolder,
            composer: androidx.compose.runtime.l_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.p_2
            composerImpl.U(1591683731)
            // The parameter slots and comparisons are identical to b.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composerImpl.f(landingEntry) else composerImpl.h(landingEntry)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onAction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(callbacks)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val companion = m_2.a
                val empty = androidx.compose.runtime.k_2.a
                val spacingSmall = 8f
                val spotColor = h0_2.c(436207616)
                // Here the caller's modifier goes straight into f_2.h, and fillMaxWidth plus x1.c
                // with 102f are added after it. b applies x1.a and x1.q before f_2.h.
                val shadowed = androidx.compose.ui.draw.f_2.h(modifier, spacingSmall, null, false, h0_2.c(436207616), spotColor, 6)
                val fillMaxWidth = x1.a
                val background = androidx.compose.foundation.f_2.f(
                    x1.c(shadowed.t(fillMaxWidth), 102f), h0_2.d(4294967295L), CornerShapes.rounded(spacingSmall)
                )
                val clickChanged = (dirty and 0x380) == 256
                var clickHandler = composerImpl.H()
                if (clickChanged || clickHandler === empty) {
                    clickHandler = ActionInvoker(onAction, 12)
                    composerImpl.c0(clickHandler)
                }
                val clickable = androidx.compose.foundation.f_2.j(background, false, null, clickHandler as ActionFunction, 7)
                val callbacksChanged = (dirty and 0x1c00) == 2048
                val entryChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && composerImpl.h(landingEntry))
                var visibilityHandler = composerImpl.H()
                if (entryChanged || callbacksChanged || visibilityHandler === empty) {
                    // Same rebuild rule as in b, with 1 as the last NativeAdCallback argument.
                    visibilityHandler = NativeAdCallback(callbacks, landingEntry, 1)
                    composerImpl.c0(visibilityHandler)
                }
                val tracked = ModifierExtensions.analyticsContainer(clickable, landingEntry, visibilityHandler as CallbackHolder)
                // The outer node uses s1_2.b with j_2.a and b_2.j, while the text column further
                // down uses t_2.a, so this branch opens two nodes where b opens one.
                val rowPolicy = s1_2.b(androidx.compose.foundation.layout.j_2.a, androidx.compose.ui.b_2.j, composerImpl, 0)
                val compositeKey = composerImpl.P
                val locals = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, tracked)
                val constructor = androidx.compose.ui.node.g.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.f0()
                }
                // The setters are held in locals because the nested text column below uses them
                // again.
                val setMeasurePolicy = androidx.compose.ui.node.g.g
                q_2.b0(composerImpl, setMeasurePolicy, rowPolicy)
                val setLocals = androidx.compose.ui.node.g.f
                q_2.b0(composerImpl, setLocals, locals)
                val setCompositeKeyHash = androidx.compose.ui.node.g.j
                if (composerImpl.O || composerImpl.H() != compositeKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.F(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g.d
                q_2.b0(composerImpl, setModifier, materialized)
                val corner = 4f
                // The corner arguments 4f, 0, 4f differ from b's 4f, 4f, 0, and the image box
                // takes x1.o with 199f instead of the card's full width.
                val imageShape = CornerShapes.roundedCorners(corner, 0.0f, corner, 6)
                val requestBuilder = coil.request.g(composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context)
                requestBuilder.c = landingEntry.cover
                requestBuilder.b()
                val request = requestBuilder.a()
                val placeholder = com.facebook.appevents.j_2.o(com.quatavia.mobile.design.R.drawable.placeholder, composerImpl, 0)
                val description = o_2.w(composerImpl, com.quatavia.mobile.design.R.string.description)
                val contentScale = androidx.compose.ui.layout.h_2.d
                coil.compose.b_2.c(
                    request, description,
                    androidx.compose.ui.draw.f_2.b(
                        androidx.compose.foundation.f_2.f(x1.o(companion, 199f), x_2.f, imageShape), imageShape
                    ),
                    placeholder, contentScale, composerImpl, 0
                )
                // textColumn chains b_2.w (11, 10, 0, 8) with x1.a and x1.b before being
                // materialized for the inner node.
                val textColumn = androidx.compose.foundation.layout.b_2.w(companion, 11f, 10f, 0.0f, spacingSmall, 4)
                    .t(fillMaxWidth)
                    .t(x1.b)
                // Opens the second node with the same constructor and setters. compositeKey and
                // columnKey are read separately because each node's key hash is compared with H()
                // on its own.
                val columnPolicy = t_2.a(androidx.compose.foundation.layout.j_2.f, androidx.compose.ui.b_2.p, composerImpl, 6)
                val columnKey = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composerImpl, textColumn)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.f0()
                }
                q_2.b0(composerImpl, setMeasurePolicy, columnPolicy)
                q_2.b0(composerImpl, setLocals, columnLocals)
                if (composerImpl.O || composerImpl.H() != columnKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.F(columnKey, composerImpl, columnKey, setCompositeKeyHash)
                }
                q_2.b0(composerImpl, setModifier, columnModifier)
                val title = landingEntry.title
                // Sizes come from FontSizes.scaledFontSize with the composer and 15 or 16, unlike
                // b's fixed SpUnits; neither text sets a weight here.
                val titleSize = FontSizes.scaledFontSize(composerImpl, 15)
                val colorsLocal = ThemeLocals.localColors
                val titleColor = (composerImpl.k(colorsLocal) as ThemeColors).primaryTextColor()
                k5_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null,
                    k0_2(titleColor, titleSize, null, null, 0L, 0, 0L, 16777212), composerImpl, 0, 3120, 55294
                )
                val sponsor = landingEntry.sponsor.uppercase()
                val sponsorSize = FontSizes.scaledFontSize(composerImpl, 16)
                val sponsorColor = (composerImpl.k(colorsLocal) as ThemeColors).secondaryTextColor()
                k5_2.b(
                    sponsor, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    k0_2(sponsorColor, sponsorSize, null, null, 0L, 0, 0L, 16777212), composerImpl, 0, 3120, 55294
                )
                // There are two p(true) calls, one for each W(): the first matches the text
                // column, the second the outer node.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = NativeAdRestartLambda(landingEntry, modifier, onAction, callbacks, changed, 1)
            }
        }

        @JvmStatic
        fun e(
            layout: TextInputLayout,
            iconView: CheckableImageButton,
            endIconTintList: ColorStateList?,
            endIconTintMode: PorterDuff.Mode?
        ) {
            // A null drawable skips all tinting; the identity check at the end then finds
            // iconView.drawable still null and leaves the view alone.
            var iconDrawable = iconView.drawable
            if (iconDrawable != null) {
                // The result of e_2.D is mutated before tinting, so tint changes go to a drawable
                // whose state is not shared with other drawables from the same resource.
                iconDrawable = com.facebook.appevents.internal.e_2.D(iconDrawable).mutate()
                if (endIconTintList != null && endIconTintList.isStateful) {
                    // Merge the layout's state with the icon's own state
                    val layoutState = layout.drawableState
                    val iconState = iconView.drawableState
                    val length = layoutState.size
                    // Example: three layout states and two icon states give a five-entry array,
                    // with the layout states at 0..2 and the icon states at 3..4. The color for
                    // that combined set, or the list's default color, becomes a single-color list,
                    // so the icon no longer changes with its own state.
                    val states = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                    System.arraycopy(iconState, 0, states, length, iconState.size)
                    iconDrawable.setTintList(
                        ColorStateList.valueOf(endIconTintList.getColorForState(states, endIconTintList.defaultColor))
                    )
                } else {
                    // A null or stateless list is applied as it is; null clears any tint on the
                    // mutated drawable.
                    iconDrawable.setTintList(endIconTintList)
                }
                // A null mode leaves the drawable's current tint mode untouched.
                if (endIconTintMode != null) {
                    iconDrawable.setTintMode(endIconTintMode)
                }
            }
            // setImageDrawable is called only when D or mutate produced a different object from
            // the one the view already holds.
            if (iconView.drawable !== iconDrawable) {
                iconView.setImageDrawable(iconDrawable)
            }
        }

        @JvmStatic
        fun f(selection: TrackSelection): androidx.compose.foundation.text.x0_2 {
            // One elapsedRealtime reading is used for every track, so all exclusions are judged at
            // the same instant. An empty track list gives 0 tracks and 0 excluded.
            val nowMs = SystemClock.elapsedRealtime()
            val length = selection.tracks.size
            var excludedCount = 0
            for (i in 0 until length) {
                if (selection.isExcluded(i, nowMs)) {
                    excludedCount++
                }
            }
            return androidx.compose.foundation.text.x0_2(length, excludedCount, 8)
        }

        @JvmStatic
        fun g(tag: String, format: String, arg: Any?) {
            // String.format runs only when the tag from k is loggable at level 3 (Log.DEBUG), so
            // the formatting work is skipped otherwise; format uses the default locale.
            val logTag = k(tag)
            if (Log.isLoggable(logTag, 3)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        // Throws when the components' dependencies form a cycle.
        @JvmStatic
        fun h(components: ArrayList<ComponentEntry>) {
            // The first pass builds an index from DependencyKey to nodes. Each component gets one
            // ComponentNode, which is added under every interface it provides.
            val size = components.size
            val index = HashMap<DependencyKey, MutableSet<ComponentNode>>(size)
            for (component in components) {
                val node = ComponentNode(component)
                for (provided in component.providedInterfaces) {
                    // componentType 0 is keyed with false as the second argument, and any other
                    // type with true, so the two kinds never share a set. A type-0 key must stay
                    // single: a second type-0 provider of the same interface throws
                    // IllegalArgumentException, while providers of any other type may share a key.
                    val isValue = component.componentType == 0
                    val key = DependencyKey(provided, !isValue)
                    if (!index.containsKey(key)) {
                        index[key] = HashSet()
                    }
                    val nodes = index[key]!!
                    if (!nodes.isEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $provided.")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in index.values) {
                for (node in nodes) {
                    // Only dependencies with injection 0 become edges, and kind 2 is looked up
                    // under the true key. A dependency nobody provides is skipped rather than
                    // failing. Each edge is recorded both ways, in node.dependencies and in the
                    // provider's dependents.
                    for (dependency in node.component.dependencies) {
                        if (dependency.injection == 0) {
                            val isSet = dependency.kind == 2
                            val dependencyNodes = index[DependencyKey(dependency.anInterface, isSet)] ?: continue
                            for (dependencyNode in dependencyNodes) {
                                node.dependencies.add(dependencyNode)
                                dependencyNode.dependents.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<ComponentNode>()
            for (nodes in index.values) {
                allNodes.addAll(nodes)
            }
            // Roots are the nodes nothing depends on.
            val roots = HashSet<ComponentNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            // The loop repeatedly removes a root and deletes its edge from each dependency's
            // dependents; a dependency becomes a root once its dependents are empty. Nodes on a
            // cycle never reach that state. Example: if A depends on B and B on A, both keep a
            // dependent, roots starts empty, processed stays 0, and both are reported.
            var processed = 0
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependency in node.dependencies) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // Success requires the number of removed nodes to equal components.size.
            if (processed == components.size) {
                return
            }
            // Nodes left with both dependents and dependencies form the list in
            // DependencyCycleException; processed nodes have empty dependents and are left out.
            val cycle = ArrayList<ComponentEntry>()
            for (node in allNodes) {
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    cycle.add(node.component)
                }
            }
            throw DependencyCycleException(cycle)
        }

        @JvmStatic
        fun i(tag: String, message: String, e: Exception?) {
            // Same tag rule as g, at level 6 (Log.ERROR); e may be null and is passed to Log.e as
            // it is.
            val logTag = k(tag)
            if (Log.isLoggable(logTag, 6)) {
                Log.e(logTag, message, e)
            }
        }

        // Rounds each cost up, marks every index that holds the smallest value and returns that value.
        @JvmStatic
        fun j(costs: FloatArray, minRanges: IntArray, reasons: ByteArray): Int {
            // Reads exactly indexes 0 to 5 of costs and writes the same indexes of minRanges, so
            // each array needs at least six entries; this first fill clears reasons before
            // counting starts.
            Arrays.fill(reasons, 0.toByte())
            var min = Int.MAX_VALUE
            for (index in 0 until 6) {
                val rounded = Math.ceil(costs[index].toDouble()).toInt()
                minRanges[index] = rounded
                // A strictly smaller rounded value clears every earlier mark before this index is
                // marked, while equal values keep adding marks. Example: costs 1.5, 2.0, 2.0, 3.1,
                // 2.2, 2.25 round to 2, 2, 2, 4, 3, 3; min is 2, and reasons become 1, 1, 1, 0, 0,
                // 0.
                if (min > rounded) {
                    Arrays.fill(reasons, 0.toByte())
                    min = rounded
                }
                if (min == rounded) {
                    reasons[index]++
                }
            }
            return min
        }

        // Log tags are cut to 23 characters before API 26.
        @JvmStatic
        fun k(tag: String): String {
            // Example: the tag NetworkStatusMonitor gives TRuntime.NetworkStatusMonitor, 29
            // characters, which becomes TRuntime.NetworkStatusM on API 25 and below. g and i pass
            // the result to Log.isLoggable, which rejects longer tags on those releases.
            if (Build.VERSION.SDK_INT < 26) {
                val prefixed = "TRuntime." + tag
                return if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
            }
            return "TRuntime." + tag
        }

        @JvmStatic
        fun l(c: Char) {
            // Always throws. A char code is at most 0xFFFF, so hex has one to four digits and the
            // padding always yields four. Example: a tab (code 9) gives 9, padded to 0009.
            val hex = Integer.toHexString(c.code)
            val padded = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: $c (0x$padded)")
        }

        @JvmStatic
        fun m(response: j0, request: e0_2): Boolean {
            // Example: 404 passes the first group and is cacheable unless b is set on either side.
            // 302 with no Expires header, c equal to -1, and f and e false returns false. 206 or
            // 303 falls to the else branch and returns false.
            when (response.d) {
                HTTP_OK,
                HTTP_NOT_AUTHORITATIVE,
                HTTP_NO_CONTENT,
                HTTP_MULT_CHOICE,
                HTTP_MOVED_PERM,
                HTTP_NOT_FOUND,
                HTTP_BAD_METHOD,
                HTTP_GONE,
                HTTP_REQ_TOO_LONG,
                HTTP_NOT_IMPLEMENTED,
                308 -> {
                    // These codes can be cached unless headers forbid it.
                }

                HTTP_MOVED_TEMP,
                307 -> {
                    // These codes can only be cached with the right response headers.
                    if (j0.b("Expires", response) == null &&
                        response.a().c == -1 &&
                        !response.a().f &&
                        !response.a().e
                    ) {
                        // Reached only when the Expires header is missing, c is -1, and f and e
                        // are both false; any one of those signals lets 302 and 307 go on to the
                        // final check.
                        return false
                    }
                }

                else -> {
                    // All other codes cannot be cached.
                    return false
                }
            }

            // A 'no-store' directive denies caching of any object.
            return !response.a().b && !request.a().b
        }

        /**
         * Only ASCII digits count; other Unicode digits return false.
         */
        @JvmStatic
        fun n(c: Char): Boolean = c in '0'..'9'

        /**
         * Covers U+0080 to U+00FF; r charges extra for these in every cost slot except 5.
         */
        @JvmStatic
        fun o(c: Char): Boolean = c in '\u0080'..'\u00ff'

        /**
         * Accepts carriage return, '*', '>', space, digits and uppercase A to Z. r charges slot 3
         * its lowest step for these and uses p again in its look-ahead.
         */
        @JvmStatic
        fun p(c: Char): Boolean =
            c == '\r' || c == '*' || c == '>' || c == ' ' || c in '0'..'9' || c in 'A'..'Z'

        @JvmStatic
        fun q(node: c0_2): Boolean {
            // True only when node.d is non-null and one of these holds: s() returns null, the
            // value from s() has a null d, or V.b is true. A null d on the node itself always
            // gives false.
            if (node.d != null) {
                val parent = node.s()
                if (parent?.d == null || node.V.b) {
                    return true
                }
            }
            return false
        }

        // Accumulates a cost for each of the six modes over the characters from start on and returns the cheapest mode.
        @JvmStatic
        fun r(start: Int, currentMode: Int, text: CharSequence): Int {
            // An empty range returns currentMode unchanged. currentMode must lie in 0..5, because
            // it indexes costs directly.
            if (start >= text.length) return currentMode
            val costs: FloatArray
            // From mode 0, every other slot starts one step above slot 0. From any other mode, all
            // slots start one higher, and the current mode's own slot is reset to 0.
            if (currentMode == 0) {
                costs = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                costs = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                costs[currentMode] = 0.0f
            }
            var charsProcessed = 0
            // Each pass reads one character and adds its cost to all six slots; from the fourth
            // character on, it may decide early. Reaching the end of text makes the final choice.
            while (true) {
                val position = start + charsProcessed
                if (position == text.length) {
                    val reasons = ByteArray(6)
                    val minRanges = IntArray(6)
                    val min = j(costs, minRanges, reasons)
                    var minCount = 0
                    for (index in 0 until 6) {
                        minCount += reasons[index]
                    }
                    // At the end of text, index 0 wins any tie at the minimum. Otherwise a single
                    // minimum at 5, 4, 2 or 3 is chosen, checked in that order, and everything
                    // else, including ties among 1 to 5, returns 1.
                    if (minRanges[0] == min) return 0
                    if (minCount == 1 && reasons[5] > 0) return 5
                    if (minCount == 1 && reasons[4] > 0) return 4
                    if (minCount == 1 && reasons[2] > 0) return 2
                    if (minCount == 1 && reasons[3] > 0) return 3
                    return 1
                }
                val c = text[position]
                charsProcessed++

                if (n(c)) {
                    // Digits add 0.5 without rounding, so two digits together cost one step. Any
                    // other character first rounds slot 0 up, then adds 2 for characters o accepts
                    // and 1 otherwise. Example: after 1, 2, A the slot goes 0.5, 1.0, 2.0.
                    costs[0] += 0.5f
                } else if (o(c)) {
                    costs[0] = Math.ceil(costs[0].toDouble()).toFloat() + 2.0f
                } else {
                    costs[0] = Math.ceil(costs[0].toDouble()).toFloat() + 1.0f
                }

                // Slot 1 charges its lowest step for space, digits and uppercase letters; slot 2
                // does so for space, digits and lowercase letters. Other characters pay the middle
                // step, or double it when o accepts them.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                    if (o(c)) {
                        costs[1] += 2.6666667f
                    } else {
                        costs[1] += 1.3333334f
                    }
                } else {
                    costs[1] += 0.6666667f
                }

                if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                    if (o(c)) {
                        costs[2] += 2.6666667f
                    } else {
                        costs[2] += 1.3333334f
                    }
                } else {
                    costs[2] += 0.6666667f
                }

                if (p(c)) {
                    costs[3] += 0.6666667f
                } else if (o(c)) {
                    costs[3] += 4.3333335f
                } else {
                    costs[3] += 3.3333333f
                }

                // ' '..'^' spans codes 0x20 through 0x5E, so lowercase letters pay the higher rate
                // in slot 4.
                if (c in ' '..'^') {
                    costs[4] += 0.75f
                } else if (o(c)) {
                    costs[4] += 4.25f
                } else {
                    costs[4] += 3.25f
                }

                // Slot 5 grows by exactly 1 per character, whatever the character is.
                costs[5] += 1.0f

                // Example: ABCD from mode 0 leaves raw costs near 4, 3.67, 6.33, 3.67, 4, 5.25,
                // which round to 4, 4, 7, 4, 4, 6. Slot 0 is not strictly lowest, no single slot
                // among 1 to 4 wins, and slot 5 is not below 4, so the loop continues. At the end
                // of text, slot 0 ties the minimum and 0 is returned.
                if (charsProcessed >= 4) {
                    val minRanges = IntArray(6)
                    val reasons = ByteArray(6)
                    j(costs, minRanges, reasons)
                    var minCount = 0
                    for (index in 0 until 6) {
                        minCount += reasons[index]
                    }
                    val cost0 = minRanges[0]
                    val cost5 = minRanges[5]
                    // Slot 0 wins early only when it is strictly below all five other slots.
                    if (cost0 < cost5 && cost0 < minRanges[1] && cost0 < minRanges[2] && cost0 < minRanges[3] && cost0 < minRanges[4]) {
                        return 0
                    }
                    // Slot 5 is returned when it is cheaper than slot 0, or when none of slots 1
                    // to 4 shares the minimum.
                    if (cost5 >= cost0) {
                        val count1 = reasons[1]
                        val count2 = reasons[2]
                        val count3 = reasons[3]
                        val count4 = reasons[4]
                        if (count1 + count2 + count3 + count4 != 0) {
                            if (minCount == 1 && count4 > 0) return 4
                            if (minCount == 1 && count2 > 0) return 2
                            if (minCount == 1 && count3 > 0) return 3
                            // Slot 1 needs a lead of more than one step over slots 0, 5, 4 and 2.
                            // It then wins outright over a larger slot 3, and a tie with slot 3
                            // goes to the look-ahead.
                            val cost1 = minRanges[1]
                            val cost1Plus = cost1 + 1
                            if (cost1Plus < cost0 && cost1Plus < cost5 && cost1Plus < minRanges[4] && cost1Plus < minRanges[2]) {
                                val cost3 = minRanges[3]
                                if (cost1 < cost3) return 1
                                if (cost1 == cost3) {
                                    // Scans from index start + charsProcessed + 1 while p accepts
                                    // the characters. The first carriage return, '*' or '>'
                                    // returns 3; a character p rejects, or the end of text,
                                    // returns 1.
                                    for (lookAhead in start + charsProcessed + 1 until text.length) {
                                        val next = text[lookAhead]
                                        if (next == '\r' || next == '*' || next == '>') {
                                            return 3
                                        }
                                        if (!p(next)) break
                                    }
                                    return 1
                                }
                            }
                            // No decision yet: the next character is read and every check runs
                            // again.
                            continue
                        }
                    }
                    return 5
                }
            }
        }

        @JvmStatic
        fun s(
            ic: InputConnection?,
            editorInfo: EditorInfo,
            textView: TextView
        ) {
            if (ic != null && editorInfo.hintText == null) {
                var viewParent = textView.parent
                while (viewParent is View) {
                    viewParent = viewParent.parent
                }
            }
        }

        @JvmStatic
        fun t(buffer: MappedByteBuffer): androidx.emoji2.text.flatbuffer.b_2 {
            // duplicate() shares the bytes but has its own position and byte order, so the
            // caller's buffer keeps its position.
            val byteBuffer = buffer.duplicate()
            byteBuffer.order(ByteOrder.BIG_ENDIAN)
            (byteBuffer as Buffer).position(byteBuffer.position() + 4)
            // The table count is read as an unsigned 16-bit value, and more than 100 tables is
            // rejected with IOException.
            val numTables = byteBuffer.short.toInt() and 0xFFFF
            // check if we can read numTables.
            if (numTables > 100) {
                throw IOException("Cannot read metadata.")
            }
            (byteBuffer as Buffer).position(byteBuffer.position() + 6)
            var metaTableOffset: Long = -1
            // Each table record takes 16 bytes: a tag, a skipped field, an unsigned 32-bit offset,
            // and another skipped field. The loop stops at the first record whose tag equals the
            // constant; if none matches, -1 remains and IOException follows.
            for (i in 0 until numTables) {
                val tag = byteBuffer.int
                // skip checksum
                (byteBuffer as Buffer).position(byteBuffer.position() + 4)
                val offset = byteBuffer.int.toLong() and 0xffffffffL
                // skip length
                (byteBuffer as Buffer).position(byteBuffer.position() + 4)
                if (1835365473 == tag) {
                    metaTableOffset = offset
                    break
                }
            }
            if (metaTableOffset == (-1).toLong()) {
                throw IOException("Cannot read metadata.")
            }
            (byteBuffer as Buffer).position(byteBuffer.position() + (metaTableOffset - byteBuffer.position()).toInt())
            (byteBuffer as Buffer).position(byteBuffer.position() + 12)
            // After moving to the table's offset and skipping 12 bytes, an unsigned 32-bit count
            // gives the number of 12-byte entries (tag, offset, length) that follow.
            val listSize = byteBuffer.int.toLong() and 0xffffffffL
            for (i in 0 until listSize) {
                val tag = byteBuffer.int
                val offset = byteBuffer.int.toLong() and 0xffffffffL
                // skip length
                byteBuffer.int
                // Either of two tag values is accepted. The entry's offset is relative to the
                // table start, so the two offsets are added to reach the data.
                if (1164798569 == tag || 1701669481 == tag) {
                    (byteBuffer as Buffer).position((offset + metaTableOffset).toInt())
                    val metadataList = androidx.emoji2.text.flatbuffer.b_2()
                    // The embedded data is read little-endian, unlike the big-endian headers
                    // before it; its first int is an offset from the current position to the root.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = byteBuffer.getInt(byteBuffer.position())
                    val root = byteBuffer.position() + rootOffset
                    metadataList.d = byteBuffer
                    metadataList.a = root
                    // The vtable sits at the root minus the signed int stored at the root, and the
                    // short at the vtable's start is stored in c. The buffer goes into d, the root
                    // position into a, and the vtable position into b.
                    val vtable = root - byteBuffer.getInt(root)
                    metadataList.b = vtable
                    metadataList.c = (metadataList.d as ByteBuffer).getShort(vtable).toInt()
                    return metadataList
                }
            }
            // Reached when no entry in the list carries either tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun u(layout: TextInputLayout, iconView: CheckableImageButton, iconTintList: ColorStateList?) {
            val drawable = iconView.drawable
            // Acts only on a non-null drawable with a stateful tint list; a null or stateless list
            // leaves the icon untouched. Within that branch it always sets the new drawable and
            // never applies a tint mode, unlike e.
            if (iconView.drawable != null && iconTintList != null && iconTintList.isStateful) {
                val layoutState = layout.drawableState
                val iconState = iconView.drawableState
                val length = layoutState.size
                val states = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, states, length, iconState.size)
                val newColor = iconTintList.getColorForState(states, iconTintList.defaultColor)
                val tintedDrawable = com.facebook.appevents.internal.e_2.D(drawable).mutate()
                tintedDrawable.setTintList(ColorStateList.valueOf(newColor))
                iconView.setImageDrawable(tintedDrawable)
            }
        }

        @JvmStatic
        fun v(iconView: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            // Focus is allowed when a click listener is already installed or a long-click listener
            // is given, but clicking and pressing follow only the click listener. The long-click
            // listener is not installed here; only the long-clickable flag reflects it.
            // Accessibility importance follows focusable, so an icon with neither listener is
            // marked not important.
            val hasOnClick = iconView.hasOnClickListeners()
            val hasOnLongClick = onLongClickListener != null
            val focusable = hasOnClick || hasOnLongClick
            iconView.isFocusable = focusable
            iconView.isClickable = hasOnClick
            iconView.setPressable(hasOnClick)
            iconView.isLongClickable = hasOnLongClick
            iconView.importantForAccessibility = if (focusable) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        @JvmStatic
        fun w(context: Context, userId: String?) {
            // The user id may be null and is stored under INTENT_DATA_USER_ID, with
            // INTENT_DATA_IS_KOL always false. No launch flags are added, so the context should be
            // one that can start an activity without FLAG_ACTIVITY_NEW_TASK, such as an Activity.
            val intent = Intent(context, DaldatixMemberProfileActivity::class.java)
            intent.putExtra("INTENT_DATA_USER_ID", userId)
            intent.putExtra("INTENT_DATA_IS_KOL", false)
            context.startActivity(intent)
        }

        @JvmStatic
        fun x(context: Context, attr: Int): Int {
            // The attribute is resolved against android.R.style.Animation_Activity rather than the
            // context's theme, and -1 is returned when that style does not set it. recycle runs
            // only after the value is read, since the array must not be used afterwards.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }
    }
}
