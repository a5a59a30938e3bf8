/*
 * Stores a Boolean under the key; reads fall back to defaultValue while the key is absent, without
 * writing that default back.
 */
package fr.galrotec.library.core.prefs

import android.content.SharedPreferences

public class BooleanPreference(
    preferences: SharedPreferences,
    key: String,
    private val defaultValue: Boolean,
) : AbstractPreference<Boolean>(preferences, key) {
    override fun doGet(): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun doPut(editor: SharedPreferences.Editor, value: Boolean) {
        editor.putBoolean(key, value)
    }
}
