package com.tormevia.nmg.activity;

import com.tormevia.nmg.fragment.SettingCallback;

/**
 * Groups three setting callbacks so they can be passed as one object.
 */
public final class DaldaTixCallbacks {
    public final SettingCallback first;
    public final SettingCallback second;
    public final SettingCallback third;
    public DaldaTixCallbacks(SettingCallback first, SettingCallback second, SettingCallback third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
