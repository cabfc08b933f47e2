/*
 * Builds the Bundle sent for remote on-device event processing. Every bundle carries the event
 * type and app id, and custom-event bundles also carry a JSON array of the events allowed through.
 * Both methods first ask CrashShieldHandler whether they are flagged and return null if so. Any
 * throwable is reported to it and also yields null.
 */
package app.events2

import android.os.Bundle
import app.crashshield.CrashShieldHandler
import app.events.DeprecatedEvents
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONArray

object AppEventBundles
{
    @JvmStatic
    fun createBundle(
            eventType: RemoteServiceWrapper.EventType,
            applicationId: String?,
            appEvents: List<AppEvent>
        ): Bundle?
    {
        if(CrashShieldHandler.isObjectCrashing(AppEventBundles::class.java))
            return null

        return try {
            val b = Bundle()

            b.putString("event", eventType.toString())
            b.putString("app_id", applicationId)

            // For custom events, an empty filtered array means there is nothing to send, so no
            // bundle is returned. A null array throws on the !! and ends in the catch, which also
            // gives null.
            if(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == eventType) {
                val eventsJSONArray = buildCustomEventsArray(applicationId, appEvents)

                if(eventsJSONArray!!.length() == 0)
                    return null

                b.putString("custom_events", eventsJSONArray.toString())
            }

            b
        } catch(th: Throwable) {
            CrashShieldHandler.handleThrowable(AppEventBundles::class.java, th)
            return null
        }
    }

    fun buildCustomEventsArray(
            applicationId: String?,
            appEvents: List<AppEvent>
        ): JSONArray?
    {
        if(CrashShieldHandler.isObjectCrashing(this))
            return null

        return try {
            val eventsJSONArray = JSONArray()
            // Filtering runs on a copy, so the caller's list is left unchanged.
            val tempEvents = ArrayList(appEvents)

            DeprecatedEvents.filterDeprecatedEvents(tempEvents)

            val limitEventAndDataEnabled = !CrashShieldHandler.isObjectCrashing(this)

            (if(limitEventAndDataEnabled) {
                try {
                    // Settings are queried for this app id with false as passed. A missing result
                    // or an exception counts as not allowing implicit events.
                    val settings = FetchedAppSettingsManager.queryAppSettings(
                                        applicationId,
                                        false
                                    )
                    if(settings != null) {
                        val _limitEventUsage = settings.supportsImplicitLogging()

                        _limitEventUsage
                    } else
                        false
                } catch(th: Throwable) {
                    CrashShieldHandler.handleThrowable(this, th)
                    false
                }
            } else
                false).also { limitEventUsage ->
                // Implicit events are only included when the app settings allow them
                for(event in tempEvents)
                    // For example, with events [explicit A, implicit B] and no implicit support,
                    // only A's JSON object is added.
                    if(!event.isImplicit || (event.isImplicit && limitEventUsage))
                        eventsJSONArray.put(event.jsonObject)
            }

            eventsJSONArray

        } catch(th: Throwable) {
            CrashShieldHandler.handleThrowable(this, th)
            return null
        }
    }
}
