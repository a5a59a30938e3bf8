/*
 * Stores one Preferences object as JSON in private SharedPreferences, cached in memory after the
 * first successful read; setPreferences replaces the cache and then queues the save.
 */
package com.calvevel.account.repository.preference

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.calvevel.account.model.Preferences

class PreferenceRepository(context: Context) : IPreferenceRepository {

    private val sharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private var cachedPreferences: Preferences? = null


    override fun getPreferences(): Preferences? {
        return cachedPreferences ?: run {
            val json = sharedPreferences.getString(PREFERENCES_KEY, null)
            // Gson reads the text null, written when null was set, back as null, so a cleared
            // value is returned as null and never cached.
            json?.let { gson.fromJson(it, Preferences::class.java) }
                ?.also { cachedPreferences = it }
        }
    }

    override fun setPreferences(preferences: Preferences?) {
        // edit saves asynchronously, so updating the cache first is what lets later reads here see
        // the new value right away.
        cachedPreferences = preferences
        val json = gson.toJson(preferences)
        sharedPreferences.edit {
            putString(PREFERENCES_KEY, json)
        }
    }

    companion object {
        private const val PREFERENCES_FILE_NAME = "CALVEVEL_SHARED_PREFERENCE_PREFERENCES"
        private const val PREFERENCES_KEY = "CALVEVEL_SHARED_PREFERENCE_PREFERENCES_PREF"
    }
}
