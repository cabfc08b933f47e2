/*
 * Maps each DomainName ordinal to a case number for switches: EBXSH to 1, FACEBOOK to 2, and any
 * other constant to the array default of 0.
 */
package com.tormevia.nmg.activity.webview;

public abstract class DomainNameSwitchMap {
    public static final int[] $SwitchMap$com$tormevia$nmg$activity$webview$DomainName;

    static {
        int[] map = new int[DomainName.values().length];
        // Each entry is guarded so that a constant missing from DomainName at run time leaves its
        // slot at 0 instead of failing class setup.
        try {
            map[DomainName.EBXSH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[DomainName.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tormevia$nmg$activity$webview$DomainName = map;
    }
}
