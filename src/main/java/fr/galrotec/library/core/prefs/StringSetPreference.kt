/*
 * Maps a nullable string-set preference stored under key onto AbstractPreference's get and put
 * hooks.
 */
package fr.galrotec.library.core.prefs

import android.content.SharedPreferences

class StringSetPreference(
    preferences: SharedPreferences,
    key: String,
    private val defaultValues: Set<String>?,
) : AbstractPreference<Set<String>?>(preferences, key) {

    override fun doGet(): Set<String>? {
        // Returns defaultValues when key is absent; the returned set must not be modified.
        return preferences.getStringSet(key, defaultValues)
    }

    override fun doPut(editor: SharedPreferences.Editor, value: Set<String>?) {
        editor.putStringSet(key, value)
    }

}
