/*
 * Single onboarding pop-up kind whose wire string is "onboarding-popup".
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnBoardingPopupType {
    ONBOARDING_POPUP("onboarding-popup");

    private static final EnumEntries<OnBoardingPopupType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    OnBoardingPopupType(String type) {
        this.type = type;
    }

    /**
     * valueOf("onboarding-popup") throws IllegalArgumentException, so compare against this value
     * instead.
     */
    public String getType() {
        return type;
    }

    public static EnumEntries<OnBoardingPopupType> getEntries() {
        return $ENTRIES;
    }
}
