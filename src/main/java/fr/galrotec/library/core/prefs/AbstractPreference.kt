/*
 * Wraps one SharedPreferences key as a typed value. Subclasses supply only doGet and doPut, while
 * this class adds logging, synchronous and queued writes, removal, listener pass-through and a
 * Flow of the value.
 */
package fr.galrotec.library.core.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

public abstract class AbstractPreference<T>(
    protected val preferences: SharedPreferences,
    protected val key: String
) {
    /**
     * Emits the current value once when collection starts, then a fresh doGet result each time
     * this key changes. Changes to other keys, or a null key, are ignored.
     */
    public fun asFlow(): Flow<T> = callbackFlow {
        fun sendIfKeyChanged(preferences: SharedPreferences, key: String?) {
            if (key == this@AbstractPreference.key) {
                trySend(doGet())
            }
        }

        val listener = SharedPreferences.OnSharedPreferenceChangeListener(::sendIfKeyChanged)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregisters the listener when the collector cancels, so the preferences keep no
        // reference to it after collection ends.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart { emit(doGet()) }

    @SuppressLint("ApplySharedPref")
    public fun commit(value: T) {
        Timber.d("Ecriture de la préférence '%s' avec la valeur '%s'", key, value)
        // Writes synchronously with commit, blocking until the value is stored, whereas set queues
        // the write with apply.
        preferences.edit().also { doPut(it, value) }.commit()
    }

    protected abstract fun doGet(): T

    protected abstract fun doPut(editor: SharedPreferences.Editor, value: T)

    public fun get(): T {
        Timber.d("Lecture de la préférence '%s'", key)
        return doGet()
    }

    /**
     * True only when the key is actually stored, even when doGet would return a default value.
     */
    public fun isSet(): Boolean {
        return preferences.contains(key)
    }

    public fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    public fun remove() {
        Timber.d("Suppression de la préférence '%s'", key)
        preferences.edit().apply { remove(key) }.apply()
    }

    public fun set(value: T) {
        Timber.d("Ecriture de la préférence '%s' avec la valeur '%s'", key, value)
        preferences.edit().also { doPut(it, value) }.apply()
    }

    public fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
