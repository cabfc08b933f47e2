/*
 * Declares two callbacks, each receiving a ClientTrackingData, for when tracking starts and when
 * it stops.
 */
package com.tormevia.nmg.utils.clienttracker;

import com.tormevia.nmg.model.ClientTrackingData;

public interface ClientTrackingListener {

    void onTrackingStart(ClientTrackingData clientTrackingData);

    void onTrackingStop(ClientTrackingData clientTrackingData);

}
