/*
 * Stores a Long under the key; reads return defaultValue while the key is absent, and writes
 * replace any stored value.
 */
package fr.galrotec.library.core.prefs

import android.content.SharedPreferences

public class LongPreference(
    preferences: SharedPreferences,
    key: String,
    private val defaultValue: Long
) : AbstractPreference<Long>(preferences, key) {
    override fun doGet(): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun doPut(editor: SharedPreferences.Editor, value: Long) {
        editor.putLong(key, value)
    }
}
