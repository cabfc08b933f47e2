/*
 * Wraps ReelActionButtonSingletons.previewContent in DesignTheme after U(1901041680), unless
 * updatedChanged is 0 and x() holds, in which case it calls L(). It then puts a fresh instance
 * holding updatedChanged into d of any scope r() returns.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.s1_2
import com.quatavia.mobile.design.theme.ThemeWidgets

internal class ReelActionButtonPreview internal constructor(
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        val updatedChanged = androidx.compose.runtime.q_2.g0(changed or 1)
        val composerImpl = composer as androidx.compose.runtime.o_2
        composerImpl.U(1901041680)
        if (updatedChanged == 0 && composerImpl.x()) {
            composerImpl.L()
        } else {
            ThemeWidgets.DesignTheme(null, null, null, ReelActionButtonSingletons.previewContent, composerImpl, 3072, 7)
        }
        val scope: s1_2? = composerImpl.r()
        if (scope != null) {
            scope.d = ReelActionButtonPreview(updatedChanged)
        }
    }
}
