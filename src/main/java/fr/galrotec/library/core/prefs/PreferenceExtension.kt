package fr.galrotec.library.core.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Returns a Flow that emits after all preferences matching the given condition function
 *
 * @param condition  The function invoked to filter the keys of preferences.
 **/

fun SharedPreferences.getAllKeysFlow(label: String? = null, condition: (key: String) -> Boolean) =
    callbackFlow {
        // The label, if given, is emitted first, before any preference change.
        label?.let { trySend(it); Unit }

        // A null key, reported when preferences are cleared, never emits.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key?.let(condition) == true) {
                trySend(key)
            }
        }

        registerOnSharedPreferenceChangeListener(listener)

        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }

/**
 * Returns a Flow that emits after a preference with given key will change
 *
 * @param keyForLong     Key for the long preference
 **/

fun SharedPreferences.getLongFlowForKey(keyForLong: String)= callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (keyForLong == key) {
            // A removed key emits -1L.
            trySend(getLong(key, -1L))
            Unit
        }
    }

    // Registering before reading the current value keeps a change made in between from being lost.
    registerOnSharedPreferenceChangeListener(listener)

    // An absent key emits nothing until it is first written.
    if (contains(keyForLong)) {
        send(getLong(keyForLong, -1L))
    }

    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}

/**
 * Returns a Flow that emits after a preference with given key will change
 *
 * @param keyForString     Key for the string preference
 **/

fun SharedPreferences.getStringFlowForKey(keyForString: String) =
    callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (keyForString == key) {
                // A removed key emits an empty string.
                trySend(getString(key, "") ?: "")
            }
        }

        registerOnSharedPreferenceChangeListener(listener)

        if (contains(keyForString)) {
            val value = getString(keyForString, "") ?: ""
            send(value)
        }

        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }
