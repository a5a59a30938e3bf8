/*
 * Maps a nullable String preference stored under key onto AbstractPreference's get and put hooks.
 */
package fr.galrotec.library.core.prefs

import android.content.SharedPreferences

class StringPreference(
    preferences: SharedPreferences,
    key: String,
    private val defaultValue: String?,
) : AbstractPreference<String?>(preferences, key) {

    override fun doGet(): String? {
        return preferences.getString(key, defaultValue)
    }

    override fun doPut(editor: SharedPreferences.Editor, value: String?) {
        // Putting null removes the key, so later reads return defaultValue.
        editor.putString(key, value)
    }

}
