/*
 * Lists three authentication kinds and exposes them as a Kotlin EnumEntries list; name(), such as
 * "USERNAME_PASSWORD", is the only string a constant offers.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthenticationType {
    EMAIL("email"),
    SMS("sms"),
    USERNAME_PASSWORD("username_password");

    private static final EnumEntries<AuthenticationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    // The value is accepted but not kept.
    AuthenticationType(String value) {
    }

    public static EnumEntries<AuthenticationType> getEntries() {
        return $ENTRIES;
    }
}
