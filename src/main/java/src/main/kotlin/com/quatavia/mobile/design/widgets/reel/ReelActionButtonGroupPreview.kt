/*
 * Composes DesignTheme around ReelActionButtonGroupSingletons.previewContent after U(23926206),
 * then, if r() returns a scope, stores in its d a new instance carrying the updated flags so a
 * later run repeats this path.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.s1_2
import com.quatavia.mobile.design.theme.ThemeWidgets

internal class ReelActionButtonGroupPreview internal constructor(
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Forcing the low bit: changed 0 becomes 1 before q_2.g0.
        val updatedChanged = androidx.compose.runtime.q_2.g0(changed or 1)
        val composerImpl = composer as androidx.compose.runtime.o_2
        composerImpl.U(23926206)
        if (updatedChanged == 0 && composerImpl.x()) {
            composerImpl.L()
        } else {
            ThemeWidgets.DesignTheme(null, null, null, ReelActionButtonGroupSingletons.previewContent, composerImpl, 3072, 7)
        }
        val scope: s1_2? = composerImpl.r()
        if (scope != null) {
            scope.d = ReelActionButtonGroupPreview(updatedChanged)
        }
    }
}
