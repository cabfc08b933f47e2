/*
 * Captures the arguments of one theme call so it can run again later. When invoked with a
 * composer, it forwards the stored colours, typography, CustomSystem and content to
 * ThemeComposables.applyTheme. The second argument is only checked to be an Integer; its value is
 * ignored, and the stored flags are sent instead.
 */
package app.theme;

import androidx.compose.runtime.q_2;

import listeners.ItemClickListener;
import ui.ThemeComposables;

public final class ThemeWrapper implements ItemClickListener {
    public final AppColors $this_ToAppColors;
    public final Typography $this_ToAppTypography;
    public final CustomSystem $customSystem;
    public final androidx.compose.runtime.internal.a_2 $content;
    public final int $dirty;
    public final int $defaultsDirty;

    public ThemeWrapper(AppColors appColors, Typography typography, CustomSystem customSystem, androidx.compose.runtime.internal.a_2 content, int dirty, int defaultsDirty) {
        this.$this_ToAppColors = appColors;
        this.$this_ToAppTypography = typography;
        this.$customSystem = customSystem;
        this.$content = content;
        this.$dirty = dirty;
        this.$defaultsDirty = defaultsDirty;
    }

    @Override // listeners.ItemClickListener
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored dirty flags before handing them to q_2.g0.
        // defaultsDirty is passed through unchanged.
        int updatedFlags = q_2.g0(this.$dirty | 1);
        androidx.compose.runtime.internal.a_2 content = this.$content;
        int defaultsDirty = this.$defaultsDirty;
        ThemeComposables.applyTheme(this.$this_ToAppColors, this.$this_ToAppTypography, this.$customSystem, content, composer, updatedFlags, defaultsDirty);
        return kotlin.Unit.INSTANCE;
    }
}
