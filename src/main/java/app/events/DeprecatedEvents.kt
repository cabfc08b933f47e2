/*
 * Keeps one shared record of app event names marked deprecated, and of the deprecated parameter
 * names for other events, all parsed from the restrictive data setting of the fetched app
 * settings. loadDeprecatedEvents fills deprecatedEvents and deprecatedParams.
 * filterDeprecatedEvents then uses deprecatedEvents to remove events from a batch, but only while
 * enabled is true. Each reload clears deprecatedParams, while deprecatedEvents keeps the names
 * added by earlier loads. Both methods send any throwable to CrashShieldHandler and return at once
 * when that handler reports this object as crashing.
 */
package app.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEvents {
    @JvmField
    val deprecatedParams: ArrayList<DeprecatedParam> = ArrayList()
    @JvmField
    val deprecatedEvents = HashSet<String>()
    @JvmField
    var enabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEvents::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Works on the caller's list in place and removes through the iterator, so there is no
            // concurrent modification. For example, [A, B, C] with B deprecated becomes [A, C].
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event.name)) {
                    iter.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(DeprecatedEvents::class.java, t)
        }
    }

    /**
     * Loads are serialized on this object's monitor, but filterDeprecatedEvents reads the sets
     * without that lock.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val appSettings: FetchedAppSettings =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val dialogString: String? = appSettings.restrictiveDataSetting
            // A null or empty setting also leaves the earlier results in place.
            if (dialogString != null && dialogString.length > 0) {
                val dialogJSON = JSONObject(dialogString)
                deprecatedParams.clear()
                val keys = dialogJSON.keys()
                while (keys.hasNext()) {
                    val event: String = keys.next()
                    // A value that is not a JSON object throws here, and the bare Exception catch
                    // ends the loop, keeping the entries already added.
                    val dialogData: JSONObject = dialogJSON.getJSONObject(event)
                    if (dialogData != null) {
                        // optBoolean gives false when the key is missing. So
                        // {"x":{"is_deprecated_event":true}} adds x to the set, and
                        // {"y":{"deprecated_param":["a"]}} adds y with params [a].
                        val b = dialogData.optBoolean("is_deprecated_event")
                        if (b) {
                            deprecatedEvents.add(event)
                        } else {
                            val array: JSONArray? = dialogData.optJSONArray("deprecated_param")
                            // The empty list stays as params when deprecated_param is absent or is
                            // not an array.
                            val arrayList = ArrayList<String>()
                            val deprecatedParam = DeprecatedParam()
                            with(deprecatedParam) {
                                eventName = event
                                params = arrayList
                            }
                            if (array != null) {
                                deprecatedParam.params = Utility.convertJSONArrayToList(array)
                            }
                            deprecatedParams.add(deprecatedParam)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(this, t)
        }
    }
}
