/*
 * Builds the fragment's screen content in two nested steps that share this class. Kind 0 wraps a
 * new kind 1 instance with b_2.e and passes it as content to AppThemeKt.appTheme with a fresh
 * ColorSchemeSnapshot. Kind 1 draws InAppWebViewScreenKt.inAppWebViewScreen for the fragment's
 * view model. Each step calls L() instead of drawing when the low two bits of the mask equal 2 and
 * x() returns true.
 */
package com.tormevia.nmg.activity.webview;

import callbacks.ItemClickListener;
import styling.AppThemeKt;
import app.theme.ColorSchemeSnapshot;
import webviewscreen.InAppWebViewScreenKt;

import kotlin.Unit;

public final class ComposeContentLambda implements ItemClickListener {
    public final InAppWebViewFragment fragment;
    public final int kind;

    public ComposeContentLambda(InAppWebViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) composerArg;
                // Skip when nothing changed and the composer may skip
                if ((((Integer) changedArg).intValue() & 3) == 2 && ((androidx.compose.runtime.p_2) composer).x()) {
                    ((androidx.compose.runtime.p_2) composer).L();
                } else {
                    // The nested instance gets the same fragment, so the inner step reads the view
                    // model owned by the fragment that built this content.
                    AppThemeKt.appTheme(new ColorSchemeSnapshot(), null, null, androidx.compose.runtime.internal.b_2.e(-476990346, new ComposeContentLambda(this.fragment, 1), composer), composer, 3072, 6);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.l_2 screenComposer = (androidx.compose.runtime.l_2) composerArg;
                // Same test as kind 0. A mask of 6 gives 6 & 3 = 2 and may take the L() path,
                // while 7 gives 3 and always draws the screen.
                if ((3 & ((Integer) changedArg).intValue()) == 2 && ((androidx.compose.runtime.p_2) screenComposer).x()) {
                    ((androidx.compose.runtime.p_2) screenComposer).L();
                } else {
                    // The view model is read through the fragment's viewModelDelegate on each
                    // draw. The final 0 is the mask passed on.
                    InAppWebViewScreenKt.inAppWebViewScreen((InAppWebViewViewModel) this.fragment.viewModelDelegate.getValue(), screenComposer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
