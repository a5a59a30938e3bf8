/*
 * Keeps one PreferenceDomain as a Gson JSON string under a single key of a DataStore named
 * pref_data_store, serving the get, create and delete storage interfaces. Saving replaces the
 * whole JSON, deleting removes the key, and reads decode it back, giving null when the key is
 * absent or parsing fails.
 */
package com.calvevel.account.data.preferences.db

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.calvevel.account.data.preferences.features.deletepreferences.datasources.local.DeletePreferencesStorage
import com.calvevel.account.data.preferences.features.fetchpreferences.datasources.local.GetPreferencesStorage
import com.calvevel.account.data.preferences.features.savepreferences.datasources.local.CreatePreferencesStorage
import com.calvevel.account.domain.preferences.model.PreferenceDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class PreferencesDatabase(private val context: Context) :
    GetPreferencesStorage,
    CreatePreferencesStorage,
    DeletePreferencesStorage {

    /**
     * Takes only the first snapshot emitted, so it returns the value current at the call and does
     * not follow later changes.
     */
    override suspend fun getPreferences(): PreferenceDomain? {
        return context.dataStore.data.map { pref ->
            try {
                val jsonString = pref[dataStoreKey]
                Gson().fromJson(jsonString, PreferenceDomain::class.java)
            } catch (e: Exception) {
                // A parse failure is treated the same as having no saved preferences.
                null
            }
        }.firstOrNull()
    }

    /**
     * Unlike getPreferences, this emits a newly decoded value on each DataStore change, with the
     * same null fallback.
     */
    override fun getPreferencesFlow(): Flow<PreferenceDomain?> {
        return context.dataStore.data.map { pref ->
            try {
                val jsonString = pref[dataStoreKey]
                Gson().fromJson(jsonString, PreferenceDomain::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun createPreferences(domain: PreferenceDomain) {
        val json = Gson().toJson(domain)
        context.dataStore.edit { preferences ->
            preferences[dataStoreKey] = json
        }
    }

    override suspend fun deleteAllPreferences() {
        context.dataStore.edit { preferences ->
            preferences.remove(dataStoreKey)
        }
    }

    private val Context.dataStore by preferencesDataStore(
        name = "pref_data_store"
    )

    /**
     * This one key holds the entire serialized object, so deleteAllPreferences needs to remove
     * only this key.
     */
    private val dataStoreKey: Preferences.Key<String> = stringPreferencesKey("pref_data_store_key")
}
