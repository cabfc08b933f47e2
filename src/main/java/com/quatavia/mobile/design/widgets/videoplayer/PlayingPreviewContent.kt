/*
 * Renders a fixed ViewPlayerControlUI preview in PlayingPlayerState within one box. Play and
 * full-screen get no-op objects, and previous and next get null. After the composer calls that
 * emit the box and controls, invoke puts a new PlayingPreviewContent carrying flags into the scope
 * from composer.r(). Invoking scope.d then repeats this body with flags as changed. The second
 * argument of invoke is ignored.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.foundation.layout.x1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.s1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.m0_2

internal class PlayingPreviewContent(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is forced on before q_2.g0: changed 0 goes in as 1, and changed 2 as 3.
        val flags = androidx.compose.runtime.q_2.g0(changed or 0x1)
        // Throws ClassCastException unless p1 is an o_2.
        val composer = p1 as androidx.compose.runtime.o_2
        composer.U(19564478)
        // composer.L() replaces the whole body only when flags is 0 and composer.x() returns true.
        if (flags == 0 && composer.x()) {
            composer.L()
        } else {
            // Box 640x360 bao quanh ViewPlayerControlUI
            val modifier: Modifier = x1_2.c(
                x1_2.o(androidx.compose.ui.m_2.a, 640f),
                360f,
            )
            val measurePolicy: m0_2 = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
            // The hash from P is taken before W() and compared with H() further down.
            val compositeKeyHash = composer.P
            val localMap: l1_2 = composer.m()
            val materialized: Modifier = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g.b
            composer.W()
            // Either composer.l(factory) or composer.f0() runs, chosen by O; both paths then reach
            // the same b0 calls.
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.q_2.b0(composer, measurePolicy, androidx.compose.ui.node.g.g)
            androidx.compose.runtime.q_2.b0(composer, localMap, androidx.compose.ui.node.g.f)
            val setCompositeKeyHash = androidx.compose.ui.node.g.j
            // a_2.z runs if O is true or if H() no longer matches the hash taken before W().
            if (composer.O || composer.H() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                    compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash,
                )
            }
            androidx.compose.runtime.q_2.b0(composer, materialized, androidx.compose.ui.node.g.d)
            // Passes the same flag literals, 199686 and 20, as the loading and paused previews.
            ViewPlayerControlUI(
                boxScope = androidx.compose.foundation.layout.q_2.a,
                state = PlayingPlayerState(),
                onClickPlayPrevious = null,
                onClickPlay = PlayingPreviewNoOp1,
                onClickPlayNext = null,
                onFullScreenClick = PlayingPreviewNoOp2,
                composer = composer,
                changed = 199686,
                defaultsChanged = 20,
            )
            composer.p(true)
        }
        // When composer.r() gives null, no rerun instance is stored.
        val scope: s1_2 = composer.r() ?: return
        scope.d = PlayingPreviewContent(flags)
    }
}
