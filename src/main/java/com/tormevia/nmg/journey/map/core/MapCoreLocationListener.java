/*
 * Listens to a location Task for both completion and failure, and forwards each event unchanged to
 * the static handlers in MapCoreViewModel$getCurrentLocation$1. It holds no state of its own.
 */
package com.tormevia.nmg.journey.map.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class MapCoreLocationListener implements OnFailureListener, OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        MapCoreViewModel$getCurrentLocation$1.onLocationTaskComplete(task);
    }

    @Override
    public void onFailure(Exception e) {
        MapCoreViewModel$getCurrentLocation$1.onLocationFailure(e);
    }
}
