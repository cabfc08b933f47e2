/*
 * Supplies the two nested composable lambdas for the list screen. Kind 0 is the outer one: it
 * applies AppTheme and passes a kind 1 instance of this same class as the theme's content. Kind 1
 * draws TVListScreen with the fragment's view model. Both instances share one fragment reference,
 * so the themed screen always renders for that fragment.
 */
package com.tormevia.nmg.journey.tv.list;

import androidx.compose.runtime.p_2;

import designsystem.AppThemeKt;

import kotlin.Unit;

import app.theme.ColorSchemeSnapshot;

// kind 0 wraps the screen in the theme, kind 1 draws the screen for the fragment's view model.
public final class TVListContent implements functions.ItemClickListener {
    public final int kind;
    public final TVListFragment fragment;

    public TVListContent(TVListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.ItemClickListener
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) obj;
                // When the low two bits of the flags equal 2 and x returns true, the body is not
                // rebuilt and only L is called; otherwise the theme is composed.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p_2) composer).x()) {
                    // A new kind 1 instance wrapped with the composer becomes the theme's content
                    // slot, so the screen is drawn inside the theme rather than beside it.
                    AppThemeKt.AppTheme(new ColorSchemeSnapshot(), null, null, androidx.compose.runtime.internal.b_2.e(-1643052770, new TVListContent(this.fragment, 1), composer), composer, 3072, 6);
                    break;
                } else {
                    ((p_2) composer).L();
                    break;
                }
            default:
                androidx.compose.runtime.l_2 composer2 = (androidx.compose.runtime.l_2) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p_2) composer2).x()) {
                    // The view model is read from the fragment's viewModelLazy each time this
                    // lambda composes, not stored in this object.
                    TVListScreenKt.TVListScreen((TVListViewModel) this.fragment.viewModelLazy.getValue(), composer2, 0);
                    break;
                } else {
                    ((p_2) composer2).L();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
