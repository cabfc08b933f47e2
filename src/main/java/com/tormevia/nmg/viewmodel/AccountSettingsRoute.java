/*
 * Returns a screen path chosen by kind for the account settings flow, while getLink gives the same
 * link for every kind.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.utils.ShareableItem;

public final class AccountSettingsRoute implements ShareableItem {
    /**
     * Chooses the path in getScreenPath: any value other than 1 or 2 gives the same path as 0.
     */
    public final int kind;

    public AccountSettingsRoute(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getScreenPath() {
        switch (this.kind) {
            case 0:
                return "/login_reg/verify_by";
            case 1:
                return "/login_reg/email_update";
            case 2:
                return "/login_reg/login_reg_home";
            default:
                return "/login_reg/verify_by";

        }

    }

    @Override
    public final String getLink() {
        // Each branch returns the same string, so kind has no effect on the link.
        switch (this.kind) {
            case 0:
                return "account_settings";
            case 1:
                return "account_settings";
            case 2:
                return "account_settings";
            default:
                return "account_settings";
        }

    }
}
