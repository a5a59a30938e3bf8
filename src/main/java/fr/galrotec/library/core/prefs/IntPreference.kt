/*
 * Stores an Int under the key; reads return defaultValue while the key is absent, and that default
 * is never written.
 */
package fr.galrotec.library.core.prefs

import android.content.SharedPreferences

public class IntPreference(
    preferences: SharedPreferences,
    key: String,
    private val defaultValue: Int
) : AbstractPreference<Int>(preferences, key) {
    override fun doGet(): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun doPut(editor: SharedPreferences.Editor, value: Int) {
        editor.putInt(key, value)
    }
}
