/*
 * Property delegates that keep each value in the store's SharedPreferences, keyed by the delegated
 * property's own name. Renaming a property therefore loses its saved value, and two properties
 * with the same name in one store share a key. Each read goes to SharedPreferences, and nothing is
 * cached in the delegate. Each write uses apply, so the in-memory value changes at once and the
 * disk write happens in the background. Collections are turned into JSON by Gson against a
 * captured Type.
 */
package com.tormevia.nmg.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A SharedPreferences store whose values the delegates below read and write, keyed by property name.
 */
interface PreferenceStore {
    val preferences: SharedPreferences
}

/**
 * The default may be null, and is returned whenever the key is absent.
 */
class StringPreference(private val default: String?) : ReadWriteProperty<PreferenceStore, String?> {
    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): String? =
        thisRef.preferences.getString(property.name, default)

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: String?) {
        // Writing null through putString removes the key, so the next read gives the default.
        thisRef.preferences.edit().putString(property.name, value).apply()
    }
}

class IntPreference(private val default: Int = 0) : ReadWriteProperty<PreferenceStore, Int> {
    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): Int =
        thisRef.preferences.getInt(property.name, default)

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: Int) {
        thisRef.preferences.edit().putInt(property.name, value).apply()
    }
}

class BooleanPreference(private val default: Boolean) : ReadWriteProperty<PreferenceStore, Boolean> {
    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): Boolean =
        thisRef.preferences.getBoolean(property.name, default)

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: Boolean) {
        thisRef.preferences.edit().putBoolean(property.name, value).apply()
    }
}

class LongPreference(private val default: Long) : ReadWriteProperty<PreferenceStore, Long> {
    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): Long =
        thisRef.preferences.getLong(property.name, default)

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: Long) {
        thisRef.preferences.edit().putLong(property.name, value).apply()
    }
}

/**
 * A collection kept as JSON; a missing or unreadable value reads as the default.
 */
class CollectionPreference<T>(private val default: T, private val type: Type) : ReadWriteProperty<PreferenceStore, T> {
    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): T {
        // A missing key returns the default without calling Gson.
        val json = thisRef.preferences.getString(property.name, null) ?: return default
        return try {
            Gson().fromJson<T>(json, type) ?: default
        } catch (e: Exception) {
            // Any parse failure, such as JSON of a different shape, reads as the default rather
            // than throwing.
            default
        }
    }

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: T) {
        // Writing with the same Type used for reading keeps the stored form readable as T.
        thisRef.preferences.edit().putString(property.name, Gson().toJson(value, type)).apply()
    }
}

/**
 * The reified TypeToken keeps the full generic type. With a default of emptyList<String>(), the
 * stored JSON reads back as List<String> rather than as untyped elements.
 */
inline fun <reified T> CollectionPreference(default: T) = CollectionPreference(default, object : TypeToken<T>() {}.type)
