package com.tormevia.nmg.utils;

/**
 * Supplies the ad configuration, the default values and the remote config.
 */
public interface AdConfigProvider {
    jj.d_2 getAdConfig();

    lj.e_2 getDefault();

    lj.d_2 getRemoteConfig();
}
