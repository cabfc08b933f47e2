/*
 * Adapts one object to many small interfaces, using an integer kind fixed by the chosen
 * constructor and a delegate that each method casts to the type it needs. Constructors build or
 * store that delegate: spring specs, platform audio attributes, a grid of arc segments, a
 * pointer-input node vector, a ContentInfo, and others. Interface methods then forward to the
 * delegate or read and change its state, such as menu callbacks, paddings, canvas transforms and
 * node lists. Callers must only call methods that match the kind they built, because any other
 * delegate type makes the cast throw ClassCastException.
 */
package app.webkit

import android.content.ClipData
import android.media.AudioAttributes
import android.net.Uri
import android.os.Parcel
import android.util.SparseArray
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.c1_2
import androidx.compose.animation.core.b0_2
import androidx.compose.animation.core.i1_2
import androidx.compose.animation.core.j1
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.o_2
import androidx.compose.animation.core.z_2
import androidx.compose.foundation.gestures.q0_2
import androidx.compose.foundation.lazy.layout.p0_2
import androidx.compose.foundation.text.input.internal.w0_2
import androidx.compose.ui.focus.a0_2
import androidx.compose.ui.graphics.a1_2
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.graphics.r0_2
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.b2_2
import androidx.core.view.t_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.s0_2
import androidx.media3.common.e1_2
import androidx.media3.common.s_2

import animation.OnBoardingBinding
import boundary.OffsetFactory
import dispatch.CallbackDispatcher
import functions.StepCallback
import geometry.OffsetBits
import geometry.SizeBits
import layoutmath.SizePacking
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import nodes.NodeLocals
import platform.DeviceInfo
import source.LoadingCallback
import source.SequenceLoader
import source.TrackGroupList
import units.DensityScope
import units.TextUnit
import units.TextUnitType
import webmessage.WebMessageCallback
import webmessage.WebMessageData

import com.google.android.material.internal.c0_2
import com.google.android.material.navigationrail.NavigationRailView
import com.google.common.reflect.x_2
import com.tormevia.nmg.fragment.KindDelegate

import java.lang.reflect.InvocationHandler
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Shared implementation of several small interfaces; [kind] selects the behaviour and
 * [delegate] holds the object it works on.
 */
open class BoundaryAdapter :
    WebMessageListenerBoundaryInterface,
    accessibility.ViewCommand,
    c0_2,
    MenuPresenterCallback,
    c1_2,
    MenuCallback,
    n_2,
    i1_2,
    androidx.compose.foundation.gestures.snapping.b_2,
    a1_2,
    androidx.core.view.g,
    LoadingCallback {
    /**
     * Set once per constructor. Within this class, only toString branches on it, and only for kind
     * 24.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so a caller can fill it after construction. The (kind, flag) constructor
     * leaves it null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The flag is ignored, and delegate stays null until it is assigned.
     */
    constructor(kind: Int, unusedFlag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 19 gets a node vector backed by a 16-slot array, which the pointer-input methods below
     * cast to. Kind 28 gets the s_2 used by setSelectedIndex. Any other kind gets an empty
     * SparseArray with capacity 10.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate =
            when (kind) {
                19 -> androidx.compose.runtime.collection.d_2(arrayOfNulls<androidx.compose.ui.input.pointer.f_2>(16))
                28 -> s_2(0)
                else -> SparseArray<Any>(10)
            }
    }

    constructor(horizontalAnchors: IntArray, verticalAnchors: FloatArray, texturePartition: Array<FloatArray>) {
        kind = 7
        // Arc mode of the current segment; mode 3 alternates between 1 and 2.
        var type = 1
        // Remembers the last alternated mode, so successive code-3 rows flip between 1 and 2.
        var subdivisions = 1
        // One row per gap between vertical anchors, so 4 anchors give 3 rows. horizontalAnchors
        // needs at least that many entries, and texturePartition needs one more row than that.
        val delegate = arrayOfNulls<Array<o_2?>>(verticalAnchors.size - 1)
        for (row in 0..delegate.size - 1) {
            val anchorPosition = horizontalAnchors[row]
            // Codes 1 and 2 set the mode and reset the alternation. Code 3 flips it, so rows coded
            // 3,3,3 after a code-1 row get modes 2,1,2. Codes 0, 4 and 5 set modes 3, 4 and 5
            // without touching the alternation. Any other code keeps the previous row's mode.
            when (anchorPosition) {
                0 -> type = 3
                1 -> { subdivisions = 1
                    type = 1
                }
                2 -> { subdivisions = 2
                    type = 2
                }
                3 -> {
                    subdivisions = when (subdivisions) {
                        1 -> 2
                        else -> 1
                    }
                    type = subdivisions
                }
                4 -> type = 4
                5 -> type = 5
            }
            val palette = texturePartition[row]
            // Each segment uses one (x, y) pair, so a row of 4 values gives 2 segments, built from
            // indices (0,1) and (2,3).
            val smallCell = palette.size / 2 + palette.size % 2
            val smallCellSizes = arrayOfNulls<o_2>(smallCell)
            for (column in 0 until smallCell) {
                val idx = 2 * column
                // Each segment spans this row's anchor to the next one, running from this row's
                // pair to the pair at the same indices in the next row.
                smallCellSizes[column] =
                    o_2(
                        type,
                        verticalAnchors[row],
                        verticalAnchors[row + 1],
                        texturePartition[row][idx],
                        texturePartition[row][idx + 1],
                        texturePartition[row + 1][idx],
                        texturePartition[row + 1][idx + 1]
                    )
            }
            delegate[row] = smallCellSizes
        }
        this.delegate = delegate
    }

    /**
     * Only the UUID is kept. The number and byte data are not stored.
     */
    constructor(uuid: UUID, number: Int, data: ByteArray) {
        kind = 2
        delegate = uuid
    }

    constructor(constraintScope: androidx.constraintlayout.compose.q_2) {
        kind = 23
        delegate = constraintScope
    }

    constructor(info: ContentInfo) {
        kind = 24
        delegate = info
    }

    /**
     * Copies the media3 attribute fields onto a platform AudioAttributes builder. Fields d and e
     * are applied only from SDK 29 and 32 onward, through separate helpers, and the built
     * AudioAttributes becomes the delegate.
     */
    constructor(attributes: androidx.media3.common.g) {
        kind = 27
        val builder =
            AudioAttributes.Builder()
                .setContentType(attributes.a)
                .setFlags(attributes.b)
                .setUsage(attributes.c)
        val sdkInt = DeviceInfo.sdkInt
        if (sdkInt >= 29) {
            androidx.media3.common.d_2.a(builder, attributes.d)
        }
        if (sdkInt >= 32) {
            androidx.media3.common.f_2.a(builder, attributes.e)
        }
        this.delegate = builder.build()
    }

    /**
     * None of the parameters are stored. The delegate is a fresh CallbackDispatcher built with 19.
     */
    constructor(
        fontFamily: androidx.compose.ui.text.font.k_2,
        typeface: androidx.compose.ui.layout.o0_2,
        layoutDirection: LayoutDirection,
    ) {
        kind = 21
        this.delegate = CallbackDispatcher(19)
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 8
        // The spring is built with a fixed third argument of 0.01F. get() returns this same object
        // for every index.
        this.delegate = b0_2(dampingRatio, stiffness, 0.01F)
    }

    constructor(dampingRatio: Float, stiffness: Float, epsilon: m_2?) {
        kind = 9
        // With an explicit epsilon vector, a j1 spec is built. Otherwise a nested kind-8 adapter
        // supplies the spring. Either way it is wrapped in OnBoardingBinding, which j, t, u and x
        // forward to.
        val spring: n_2 =
            if (epsilon != null) {
                j1(dampingRatio, stiffness, epsilon)
            } else {
                BoundaryAdapter(dampingRatio, stiffness)
            }
        this.delegate = OnBoardingBinding(spring)
    }

    fun clipRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        clipOp: Int,
    ) {
        (delegate as x_2).x().o(left, top, right, bottom, clipOp)
    }

    fun onImeAction(imeAction: Int) {
        val node = delegate as w0_2
        // Only three action codes are handled. Codes 6 and 5 call d on the focus manager from the
        // composition locals, with 1 and 2. Code 7 calls a() on the node's U0 result. Any other
        // code does nothing.
        if (androidx.compose.ui.text.input.k_2.a(imeAction, 6)) {
            (NodeLocals.currentValueOf(node, androidx.compose.ui.platform.a1_2.g) as androidx.compose.ui.focus.l_2)
                .d(1)
        } else if (androidx.compose.ui.text.input.k_2.a(imeAction, 5)) {
            (NodeLocals.currentValueOf(node, androidx.compose.ui.platform.a1_2.g) as androidx.compose.ui.focus.l_2)
                .d(2)
        } else if (androidx.compose.ui.text.input.k_2.a(imeAction, 7)) {
            (node.U0() as b1_2).a()
        }
    }

    fun hideKeyboard() {
        // A null delegate makes this a no-op. The hide call passes 0 as flags.
        val view = delegate as View?
        if (view != null) {
            val imm = view.context.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun writeByteValue(byteValue: Byte) {
        val parcel = delegate as Parcel
        parcel.writeByte(byteValue)
    }

    fun writeFloatValue(floatValue: Float) {
        val parcel = delegate as Parcel
        parcel.writeFloat(floatValue)
    }

    /**
     * Only a smooth request reaches the delegate. A non-smooth call changes nothing.
     */
    fun setSelectedIndex(
        position: Int,
        smooth: Boolean,
    ) {
        val boolList = delegate as s_2
        if (smooth) {
            boolList.a(position)
        }
    }

    fun bindLazyItem(index: Int) {
        // An index below zero, or at or past provider.b_3, returns without doing anything.
        if (index >= 0) {
            val provider = delegate as p0_2
            if (index < provider.b_3) {
                val item = provider.q(index).c
                throw ClassCastException()
            }
        }
    }

    fun onWrapperPrepared() {
        val period = delegate as androidx.media3.exoplayer.hls.l_2
        // Counts down the number of pending wrappers. Only the call that brings y to zero goes on
        // to build the combined track list.
        if (--period.y > 0) {
            return
        }
        // The first pass sizes the array. The second copies groups in wrapper order, so wrappers
        // holding 2 and 3 groups fill slots 0–1 and 2–4 of a 5-slot array.
        var total = 0
        for (wrapper in period.H) {
            wrapper.u()
            total += wrapper.d0.length
        }
        val groups = arrayOfNulls<e1_2>(total)
        var next = 0
        for (wrapper in period.H) {
            wrapper.u()
            val count = wrapper.d0.length
            var groupIndex = 0
            while (groupIndex < count) {
                wrapper.u()
                groups[next] = wrapper.d0.get(groupIndex)
                groupIndex++
                next++
            }
        }
        // The combined list is published on the period before the callback x is told the period is
        // ready.
        period.z = TrackGroupList(groups)
        period.x.g(period)
    }

    override fun a(): Boolean {
        val spec = delegate as OnBoardingBinding
        return false
    }

    /**
     * For a submenu, the parent's root menu is closed first. Then the event is forwarded to
     * callback e if one is set.
     */
    override fun onCloseMenu(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean,
    ) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.rootMenu().close(false)
        }
        (delegate as androidx.appcompat.widget.m_2).e?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun c(): ClipData = (delegate as ContentInfo).clip

    /**
     * Size, direction and density are ignored, so every call wraps the same j_2 and the result
     * does not depend on the layout size.
     */
    override fun d(
        size: Long,
        layoutDirection: LayoutDirection,
        density: DensityScope,
    ): r0_2 = o0_2((delegate as androidx.compose.ui.graphics.j_2))

    /**
     * Returns false for the adapter's own menu c. Any other menu must be a SubMenuBuilder; its
     * item id is stored in T before the call goes on to callback e. The result is false when no
     * callback is set.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === (delegate as androidx.appcompat.widget.m_2).c) {
            return false
        }
        val menuType = (menu as SubMenuBuilder).item.itemId
        (delegate as androidx.appcompat.widget.m_2).T = menuType
        val topOpenCallback = (delegate as androidx.appcompat.widget.m_2).e
        return topOpenCallback?.onOpenSubMenu(menu) ?: false
    }

    override suspend fun f(
        scrollScope: q0_2,
        offset: Float,
        longVelocity: Float,
        doubleTapCallback: StepCallback,
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        // The decay starts at 0 with the fling velocity. The target keeps the offset's size but
        // takes the velocity's sign, so offset -120 with velocity 500 targets 120, and zero
        // velocity targets 0.
        val animationState = androidx.compose.animation.core.b_2.b(28, 0.0F, longVelocity)
        return androidx.compose.foundation.gestures.snapping.d_2.b(
            scrollScope,
            Math.signum(longVelocity) * Math.abs(offset),
            offset,
            animationState,
            delegate as androidx.compose.animation.core.g,
            doubleTapCallback,
        )
    }

    /**
     * The index is ignored, and the same spring is returned for every dimension.
     */
    override fun get(index: Int): z_2 = delegate as b0_2

    /**
     * Tells WebView that this listener accepts message listeners and array-buffer payloads.
     */
    override fun getSupportedFeatures(): Array<String> = arrayOf(
        "WEB_MESSAGE_LISTENER",
        "WEB_MESSAGE_ARRAY_BUFFER",
    )

    override fun h(mode: Int) {
    }

    override fun i(): Int = (delegate as ContentInfo).flags

    /**
     * Forwards to the spring wrapper built by the kind-9 constructor. t, u and x do the same.
     */
    override fun j(
        playTimeNanos: Long,
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2,
    ): m_2 = (delegate as OnBoardingBinding).j(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun k(drawerView: View): Boolean {
        val drawerLayout = delegate as DrawerLayout
        // Closes the drawer only when DrawerLayout.k accepts the view and its g value is not 2.
        // Returns whether the close was started.
        return if (DrawerLayout.k(drawerView) && drawerLayout.g(drawerView) != 2) {
            drawerLayout.b(drawerView)
            true
        } else {
            false
        }
    }

    /**
     * Passes the load request on to the period's callback x, with the period in place of the
     * loader.
     */
    override fun onContinueLoadingRequested(loader: SequenceLoader) {
        val period = delegate as androidx.media3.exoplayer.hls.l_2
        period.x.onContinueLoadingRequested(period)
    }

    override fun n(): ContentInfo = delegate as ContentInfo

    override fun onMenuModeChange(e: MenuBuilder) {
        val toolbar = delegate as Toolbar
        val presenter = toolbar.a.H
        // Listeners in e0 are notified only when there is no presenter or its m() is false.
        // Callback m0 is always notified afterwards, if set. Each listener must be an s0_2.
        if (presenter == null || !presenter.m()) {
            for (listener in toolbar.e0.b as CopyOnWriteArrayList<t_2>) {
                (listener as s0_2).a.o(e)
            }
        }
        toolbar.m0?.onMenuModeChange(e)
    }

    override fun onPostMessage(
        webview: WebView,
        messageHandler: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler,
    ) {
        // The raw invocation handlers from WebView are turned into typed boundary proxies before
        // any field is read.
        val message = OffsetFactory.castTo(
            WebMessageBoundaryInterface::class.java,
            messageHandler,
        ) as WebMessageBoundaryInterface
        val ports = message.ports
        val portArr = arrayOfNulls<KindDelegate>(ports.size)
        // Each port is wrapped in a new KindDelegate, and the port order is kept.
        for (i in ports.indices) {
            val webMessagePortBoundaryInterface = ports[i]
            val port = KindDelegate(7, false)
            port.delegate =
                OffsetFactory.castTo(
                    WebMessagePortBoundaryInterface::class.java,
                    webMessagePortBoundaryInterface,
                ) as WebMessagePortBoundaryInterface
            portArr[i] = port
        }
        val wrap: WebMessageData? =
            if (WebViewFeatureFlags.messagePayload.isSupported()) {
                val payload = OffsetFactory.castTo(
                    WebMessagePayloadBoundaryInterface::class.java,
                    message.messagePayload,
                ) as WebMessagePayloadBoundaryInterface
                when (payload.type) {
                    0 -> WebMessageData(payload.asString, portArr)
                    1 -> WebMessageData(payload.asArrayBuffer, portArr)
                    else -> null
                }
            } else {
                WebMessageData(message.data, portArr)
            }
        if (wrap != null) {
            // The reply proxy is converted, and its peer is fetched through getOrCreatePeer with a
            // factory built from the proxy and 4. That peer goes to the callback as the reply
            // channel.
            val proxyBoundary: IsomorphicObjectBoundaryInterface = OffsetFactory.castTo(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy,
            ) as JsReplyProxyBoundaryInterface
            val peer =
                proxyBoundary.getOrCreatePeer(androidx.loader.content.g(proxyBoundary, 4)) as TVDetailDataSource
            (delegate as WebMessageCallback).onPostMessage(webview, wrap, sourceOrigin, isMainFrame, peer)
        }
    }

    override fun p(mode: Int) {}

    override fun q(): Int = (delegate as ContentInfo).source

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem,
    ): Boolean {
        val callback = (delegate as Toolbar).m0
        return false
    }

    override fun t(
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2,
    ): Long = (delegate as OnBoardingBinding).t(initialValue, targetValue, initialVelocity)

    /**
     * Only kind 24 gets the ContentInfoCompat form. Every other kind uses the default Object
     * string.
     */
    override fun toString(): String =
        when (kind) {
            24 -> "ContentInfoCompat{${delegate as ContentInfo}}"
            else -> super.toString()
        }

    override fun u(
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2,
    ): m_2 = (delegate as OnBoardingBinding).u(initialValue, targetValue, initialVelocity)

    override fun v(
        view: View,
        windowInsets: b2_2,
        relativePadding: com.google.android.material.internal.d0_2,
    ): b2_2 {
        val navigationRailView = delegate as NavigationRailView
        val insets = windowInsets.a
        // Top and bottom insets are added when flags h and i are true. When a flag is null,
        // fitsSystemWindows decides instead. The values are added into relativePadding, which
        // changes the caller's object.
        if (navigationRailView.h ?: navigationRailView.fitsSystemWindows) {
            relativePadding.b += insets.f(7).b
        }
        if (navigationRailView.i ?: navigationRailView.fitsSystemWindows) {
            relativePadding.d += insets.f(7).d
        }
        // Start padding gains the right inset in RTL and the left inset otherwise. End padding c
        // is never changed here.
        val isRtl = view.layoutDirection == 1
        val leftPadding = windowInsets.b()
        val rightPadding = windowInsets.c()
        relativePadding.a += if (isRtl) rightPadding else leftPadding
        view.setPaddingRelative(
            relativePadding.a,
            relativePadding.b,
            relativePadding.c,
            relativePadding.d,
        )
        return windowInsets
    }

    fun dispatchHitPointerInputs(
        siblingHits: androidx.collection.q_2,
        layoutCoordinates: androidx.compose.ui.layout.q_2,
        customEventType: a0_2,
        isTouchEvent: Boolean,
    ): Boolean {
        val pointerInputNodes = delegate as androidx.compose.runtime.collection.d_2
        var hasHits = false
        if (pointerInputNodes.c > 0) {
            for (i in 0..pointerInputNodes.c - 1) {
                val node = pointerInputNodes.a[i] as androidx.compose.ui.input.pointer.f_2
                // The call comes before `or`, so every node is visited even after a hit. An empty
                // vector returns false.
                hasHits = node.w(siblingHits, layoutCoordinates, customEventType, isTouchEvent) or hasHits
            }
        }
        return hasHits
    }

    override fun x(
        playTimeNanos: Long,
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2,
    ): m_2 = (delegate as OnBoardingBinding).x(playTimeNanos, initialValue, targetValue, initialVelocity)

    fun removeUnchangedPointers(event: a0_2) {
        val pointerInputNodes = delegate as androidx.compose.runtime.collection.d_2

        // Goes backward so that removing index i does not shift entries not yet checked.
        for (i in pointerInputNodes.c - 1 downTo 0) {
            val change = (pointerInputNodes.a[i] as androidx.compose.ui.input.pointer.f_2).d.b
            if (change == 0) {
                pointerInputNodes.o(i)
            }
        }
    }

    fun resizeAndTranslate(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        val drawScope = delegate as x_2
        val transform = drawScope.x()
        // Shrinks the size by the insets. For example, 100×50 with left 10, right 20, top 5 and
        // bottom 5 becomes 70×40. The translate then moves the origin to (10, 5).
        val newSize = SizePacking.pack(
            SizeBits.width(drawScope.K()) - (right + left),
            SizeBits.height(drawScope.K()) - (bottom + top)
        )

        // Insets larger than the current size throw IllegalArgumentException before any state
        // changes.
        require(SizeBits.width(newSize) >= 0f && SizeBits.height(newSize) >= 0f) {
            ("Width and height must be greater than or equal to zero")
        }

        drawScope.c0(newSize)
        transform.q(left, top)
    }

    fun translateBy(
        by: Float,
        andAcross: Float,
    ) {
        (delegate as x_2).x().q(by, andAcross)
    }

    // Writes the unit type tag, then the value when a type is set.
    fun writeOptionalOffset(theOffset: Long) {
        // Maps the unit type to a tag byte: 0 for type 0, 1 and 2 for the two listed types, and 0
        // for any other.
        val definedOffset = TextUnit.type(theOffset)
        val whichType =
            if (TextUnitType.isEqual(definedOffset, 0L)) {
                0
            } else if (TextUnitType.isEqual(definedOffset, 4294967296L)) {
                1
            } else if (TextUnitType.isEqual(definedOffset, 8589934592L)) {
                2
            } else {
                0
            }
        writeByteValue(whichType.toByte())
        // A zero type writes one byte. Any other type writes that byte plus a four-byte float.
        if (!TextUnitType.isEqual(TextUnit.type(theOffset), 0L)) {
            writeFloatValue(TextUnit.value(theOffset))
        }
    }

    fun requestFocusIfNeeded() {
        val v = delegate as View?
        if (v == null) {
            return
        }
        // A view in edit mode or acting as a text editor takes focus itself. Otherwise the view
        // already focused in the window is used.
        var currentFocused: View? =
            if (v.isInEditMode || v.onCheckIsTextEditor()) {
                v.requestFocus()
                v
            } else {
                v.rootView.findFocus()
            }

        if (currentFocused == null) {
            // With nothing focused, the root's content view is used.
            currentFocused = v.rootView.findViewById<View>(android.R.id.content)
        }

        // The runnable is posted, not run, and only when the chosen view's window has focus.
        if (currentFocused != null && currentFocused.hasWindowFocus()) {
            currentFocused.post(
                androidx.compose.material.ripple.l_2(
                    currentFocused,
                    2,
                ),
            )
        }
    }

    fun removeDetachedPointerInputs() {
        var i = 0
        // The delegate is read again on each pass. After a removal, i is not advanced, so the
        // element that moves into slot i is checked next.
        while (true) {
            val pointerInputNodes = delegate as androidx.compose.runtime.collection.d_2
            if (i >= pointerInputNodes.c) {
                return
            }
            val node = pointerInputNodes.a[i] as androidx.compose.ui.input.pointer.f_2
            // Nodes whose c.p is false get O() and are removed. The others are kept and get J().
            if (!node.c.p) {
                node.O()
                pointerInputNodes.o(i)
                continue
            }
            i++
            node.J()
        }
    }

    fun rotateAroundPoint(
        pivotPx: Long,
        degrees: Float,
    ) {
        val transform = (delegate as x_2).x()
        // Translate to the pivot, rotate, then translate back, so the rotation turns around the
        // pivot, such as (50, 20), and not the origin. Changing this order moves the pivot.
        transform.q(OffsetBits.x(pivotPx), OffsetBits.y(pivotPx))
        transform.b(degrees)
        transform.q(-OffsetBits.x(pivotPx), -OffsetBits.y(pivotPx))
    }

    fun scaleAroundPoint(
        x1: Float,
        pivotPx: Long,
        y1: Float,
    ) {
        val transform = (delegate as x_2).x()
        // Uses the same translate, apply, translate-back order as rotation, so scaling x1 by y1
        // keeps the pivot point fixed.
        transform.q(OffsetBits.x(pivotPx), OffsetBits.y(pivotPx))
        transform.a(x1, y1)
        transform.q(-OffsetBits.x(pivotPx), -OffsetBits.y(pivotPx))
    }
}
