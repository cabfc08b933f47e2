/*
 * Builds, once at class load, an int for each PlayerConstants.PlayerState ordinal: PLAYING gives
 * 1, PAUSED 2 and ENDED 3, and every other state keeps the default 0.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

// Switch table for the YouTube player states handled by the video player.
public abstract class YouTubePlayerStateMapping {
    public static final int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState;

    static {
        int[] is = new int[PlayerConstants.PlayerState.values().length];
        // Each entry has its own try, so a constant missing from the loaded library only raises an
        // ignored NoSuchFieldError; that slot stays 0 and the rest still fill in.
        try {
            is[PlayerConstants.PlayerState.PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayerConstants.PlayerState.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayerConstants.PlayerState.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState = is;
    }
}
