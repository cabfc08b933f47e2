/*
 * Builds the Compose content of the login invitation dialog in two layers, both from this one
 * two-argument class with the kind picking the layer. Kind 0 wraps the content in AppTheme with a
 * fresh ColorSchemeSnapshot. Kind 1 renders LoginInvitationScreen with two callbacks bound to the
 * dialog. Both kinds take the composer as the first argument and an Integer of flags as the
 * second.
 */
package com.tormevia.nmg.journey.campaign.dialog;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.x0_2;

import app.theme.ColorSchemeSnapshot;

import functions.ActionFunction;
import functions.ItemClickListener;

import invitation.LoginInvitationScreen;

import kotlin.m_2;

import theme.AppTheme;

public final class LoginInvitationDialogContent implements ItemClickListener {
    public final int kind;
    public final LoginInvitationDialog dialog;

    public LoginInvitationDialogContent(LoginInvitationDialog loginInvitationDialog, int i) {
        this.kind = i;
        this.dialog = loginInvitationDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // When the low two bits of the flags equal 2 and x() on the composer returns true,
                // L() is called and nothing is emitted on this pass. Both kinds begin with this
                // same test.
                if ((intValue & 3) == 2) {
                    p_2 skipping = (p_2) composer;
                    if (skipping.x()) {
                        skipping.L();
                        return m_2.a;
                    }
                }
                // The inner content is a new instance of this class with kind 1 and the same
                // dialog, so the theme layer always wraps the screen layer.
                AppTheme.wrap(new ColorSchemeSnapshot(), null, null, androidx.compose.runtime.internal.b_2.e(1099273832, new LoginInvitationDialogContent(this.dialog, 1), composer), composer, 3072, 6);
                return m_2.a;
            default:
                if ((intValue & 3) == 2) {
                    p_2 skipping = (p_2) composer;
                    if (skipping.x()) {
                        skipping.L();
                        return m_2.a;
                    }
                }
                LoginInvitationDialog loginInvitationDialog = this.dialog;
                p_2 composerImpl = (p_2) composer;
                // A new LoginInvitationDialogCallback of kind 3 is built and passed to c0 only
                // when h reports a change for the dialog, or when H returns the k_2.a marker.
                // Otherwise the object H returned is reused, so the screen receives the same
                // callback across passes.
                boolean changed = composerImpl.h(loginInvitationDialog);
                Object remembered = composerImpl.H();
                x0_2 empty = k_2.a;
                if (changed || remembered == empty) {
                    remembered = new LoginInvitationDialogCallback(loginInvitationDialog, 3);
                    composerImpl.c0(remembered);
                }
                ActionFunction actionFunction = (ActionFunction) remembered;
                // The second callback, of kind 4, follows the same reuse rule. It must come after
                // the first because both draw on H in turn.
                boolean changedAgain = composerImpl.h(loginInvitationDialog);
                Object rememberedSecond = composerImpl.H();
                if (changedAgain || rememberedSecond == empty) {
                    rememberedSecond = new LoginInvitationDialogCallback(loginInvitationDialog, 4);
                    composerImpl.c0(rememberedSecond);
                }
                LoginInvitationScreen.render(null, actionFunction, (ActionFunction) rememberedSecond, composerImpl, 0);
                return m_2.a;
        }
    }
}
