/*
 * Forwards Play Services task callbacks to two static handlers: completion goes to onTaskComplete
 * and failure to onLocationError.
 */
package com.tormevia.nmg.viewmodel.mapsearch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class LocationTaskListener implements OnCompleteListener, OnFailureListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        NMGMapSearch$ViewModel$getCurrentLocation$1.onTaskComplete(task);
    }

    /**
     * A Task calls OnCompleteListener on failure too, so one instance registered as both listeners
     * reports a failure twice.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        NMGMapSearch$ViewModel$getCurrentLocation$1.onLocationError(exc);
    }
}
