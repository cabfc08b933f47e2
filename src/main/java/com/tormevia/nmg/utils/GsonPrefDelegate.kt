/*
 * Keeps a property's value in thisRef.preferences as a JSON string. getValue reads the string
 * stored under the property name and parses it with the class that type selects. setValue writes
 * gson.toJson of the new value with apply. A missing, empty or unparsable string reads as null,
 * except in the Int branch, which returns 0.
 */
package com.tormevia.nmg.utils

import android.text.TextUtils
import com.google.gson.GsonBuilder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import video.detail.VideoDetailRetention

/**
 * type picks how the stored JSON is read: 0 is VideoDetailRetention, 1 and 2 are Date, 4 is Boolean,
 * anything else is Int. Values are stored as strings keyed by the property name, so renaming a property
 * loses its stored value.
 */
open class GsonPrefDelegate<T>(val type: Int) : ReadWriteProperty<AppPreferences, T?> {

    /**
     * Dates are written and parsed with this pattern, where Z is a numeric offset such as +0800,
     * so stored date strings must keep it to parse back.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): T? {
        return when (type) {
            0 -> {
                val jsonStr =
                    thisRef.preferences.getString(property.name, null)
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // The cast to T is unchecked. A T that does not match type therefore fails
                        // with ClassCastException where the property is read, outside this catch.
                        return gson.fromJson(jsonStr, VideoDetailRetention::class.java) as T?
                    } catch (e: Exception) {
                        // unparsable value: fall back to the default
                    }
                }

                return null
            }
            1 -> {
                val jsonStr =
                    thisRef.preferences.getString(property.name, null)
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // Types 1 and 2 read identically; they differ only in how setValue handles
                        // null.
                        return gson.fromJson(jsonStr, java.util.Date::class.java) as T?
                    } catch (e: Exception) {

                    }
                }
                return null
            }
            2 -> {
                val jsonStr =
                    thisRef.preferences.getString(property.name, null)
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        return gson.fromJson(jsonStr, java.util.Date::class.java) as T?
                    } catch (e: Exception) {

                    }
                }
                return null
            }
            4 -> {
                val jsonStr =
                    thisRef.preferences.getString(property.name, null)
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        return gson.fromJson(jsonStr, Boolean::class.javaObjectType) as T?
                    } catch (e: Exception) {
                    }
                }
                return null
            }
            else -> {
                val jsonStr =
                    thisRef.preferences.getString(property.name, null)
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // A stored text null, which setValue writes for a null Int, parses to null
                        // rather than 0. Only a missing, empty or unparsable string reaches the 0
                        // below.
                        return gson.fromJson(jsonStr, Int::class.javaObjectType) as T?
                    } catch (e: Exception) {
                    }
                }
                return 0 as T?
            }
        }


    }

    override fun setValue(
            thisRef: AppPreferences,
            property: KProperty<*>,
            value: T?
    ) {

        when (type) {
            0 -> {
                if (value == null) {
                    // Putting a null string removes the key, so the next read takes the empty path
                    // and returns null.
                    thisRef.preferences.edit().putString(property.name, null).apply()
                } else {
                    thisRef.preferences.edit().putString(property.name, gson.toJson(value)).apply()
                }
            }
            1 -> {
                // Here a null value is serialized as the text null rather than removing the key,
                // and it still reads back as null.
                thisRef.preferences
                        .edit()
                        .putString(property.name, gson.toJson(value))
                        .apply()
            }
            2 -> {
                if (value == null) {
                    thisRef.preferences.edit().putString(property.name, null).apply()
                } else {
                    thisRef.preferences.edit().putString(property.name, gson.toJson(value)).apply()
                }
            }
            else -> {
                // Types 3 and 4 both write through here; on read, 4 is parsed as Boolean and 3 as
                // Int.
                thisRef.preferences
                        .edit()
                        .putString(property.name, gson.toJson(value))
                        .apply()
            }
        }

    }
}
