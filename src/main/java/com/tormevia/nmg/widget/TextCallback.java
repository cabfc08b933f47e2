package com.tormevia.nmg.widget;

/**
 * Callback that receives one string value.
 */
public interface TextCallback {
    void onValue(String str);
}
