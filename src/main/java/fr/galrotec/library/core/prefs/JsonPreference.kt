/*
 * Stores an object as JSON text under the key, using the given Json instance and serializer.
 */
package fr.galrotec.library.core.prefs

import android.content.SharedPreferences
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

public class JsonPreference<T : Any>(
    preferences: SharedPreferences,
    key: String,
    private val json: Json,
    private val serializer: KSerializer<T>,
) : AbstractPreference<T?>(preferences, key) {
    override fun doGet(): T? {
        // A missing, blank or undecodable string reads as null; decode failures are logged, not
        // thrown.
        return preferences.getString(key, null)?.takeIf(String::isNotBlank)?.let {
            runCatching { json.decodeFromString(serializer, it) }
                .onFailure { Timber.e(it, "Failed to decode JSON preference: %s", serializer.descriptor.serialName) }
                .getOrNull()
        }
    }

    override fun doPut(editor: SharedPreferences.Editor, value: T?) {
        // A null value stores a null string, which SharedPreferences treats as removing the key.
        editor.putString(key, value?.let { json.encodeToString(serializer, it) })
    }
}
