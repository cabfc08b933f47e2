/*
 * The two channels a verification code can be sent to, each with a lowercase wire string.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerificationCodeType {
    EMAIL("email"),
    MOBILE("mobile");

    private static final EnumEntries<VerificationCodeType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    VerificationCodeType(String type) {
        this.type = type;
    }

    /**
     * MOBILE gives "mobile", while name() would give "MOBILE".
     */
    public String getType() {
        return type;
    }

    public static EnumEntries<VerificationCodeType> getEntries() {
        return $ENTRIES;
    }
}
