/*
 * Stores model objects, a Date, a Boolean and a promotion list in thisRef.preferences as JSON
 * strings keyed by property name. getValue parses the stored string into the class that type
 * selects. It returns null when the string is missing, empty or unparsable. setValue writes
 * gson.toJson of the value with apply, which updates the in-memory preferences at once and saves
 * to disk later.
 */
package com.tormevia.nmg.utils

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.model.EmagazinePromotionInfo
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.model.PushReminder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * getValue reads 0 as Options, 1 as Date, 3 as Boolean, 4 as a list of EmagazinePromotionInfo, and any
 * other type as PushReminder. setValue serializes
 * every type the same way, so only the read side depends on type. Keys are property names.
 */
open class ModelGsonPrefDelegate<T>(val type: Int) : ReadWriteProperty<AppPreferences, T?> {

    /**
     * Uses the same date pattern as GsonPrefDelegate, so a Date stored by either delegate parses
     * in the other.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): T? {
        when (type) {
            0 -> {
                val jsonStr =
                        thisRef.preferences.getString(property.name, null)
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // The cast is unchecked. If T is not Options, the ClassCastException
                        // appears at the caller's read, not inside this try.
                        return gson.fromJson(jsonStr, Options::class.java) as T?
                    } catch (e: Exception) {
                        // unparsable value: fall back to null
                    }
                }

                return null
            }
            1 -> {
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
            3 -> {
                val jsonStr =
                        thisRef.preferences.getString(property.name, null)
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // Types 1 and 3 are written without a null check, so a null value is
                        // stored as the text null, which parses back as null here.
                        return gson.fromJson(jsonStr, Boolean::class.javaObjectType) as T?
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
                        // The anonymous TypeToken keeps the element type at runtime. With a plain
                        // List class, Gson would build maps instead of EmagazinePromotionInfo
                        // elements.
                        return gson.fromJson<List<EmagazinePromotionInfo>>(jsonStr, object : TypeToken<List<EmagazinePromotionInfo>>() {}.type) as T?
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
                        // Every other type is read as PushReminder.
                        return gson.fromJson(jsonStr, PushReminder::class.java) as T?
                    } catch (e: Exception) {

                    }
                }

                // Type 2 also lands in this branch on read, even though setValue gives it a case
                // of its own.
                return null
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
                    // A null string removes the key, so the next read returns null through the
                    // empty check.
                    thisRef.preferences.edit().putString(property.name, null).apply()
                } else {
                    thisRef.preferences.edit().putString(property.name, gson.toJson(value)).apply()
                }
            }
            1 -> {
                // Type 1, and type 3 below, serialize null as the text null instead of removing
                // the key.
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
            3 -> {
                thisRef.preferences
                        .edit()
                        .putString(property.name, gson.toJson(value))
                        .apply()
            }
            else -> {
                // Any type not listed, including 4, removes the key on null.
                if (value == null) {
                    thisRef.preferences.edit().putString(property.name, null).apply()
                } else {
                    thisRef.preferences.edit().putString(property.name, gson.toJson(value)).apply()
                }
            }
        }

    }
}
