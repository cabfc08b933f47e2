/*
 * Reports each click event it receives from a flow to the API as a Click entry and logs it,
 * reaching the API through the ClientTrackerImpl that starts the collection.
 */
package com.tormevia.nmg.utils.clienttracker

import android.util.Log
import com.tormevia.nmg.model.ClientTrackerType
import com.tormevia.nmg.model.ClientTrackingData
import kotlinx.coroutines.flow.FlowCollector

class ClickCollector(val tracker: ClientTrackerImpl) : FlowCollector<ClientTrackingData> {
    override suspend fun emit(value : ClientTrackingData){
        // Catching here keeps one failed report from ending the collect loop, so later clicks are
        // still sent.
        try {
            val type = value.entityType
            val id = value.entityId
            tracker.api.logClientTracker(type,id,ClientTrackerType.Click)
            Log.d(
                "ClientTracker",
                "type:Click entityType:$type  entityId:$id"
            )
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

}
