/*
 * Stores the recent POI asset list as one Gson JSON string under a single key in the "poiassets"
 * Preferences DataStore. Saving serializes the whole list and overwrites the previous value.
 * Reading maps every DataStore emission back to a list. The constructor is private, so callers
 * obtain the shared instance through newInstance.
 */
package com.calvevel.services.data.fetchpoiassets.datasource.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.calvevel.services.data.fetchpoiassets.datasource.local.interfaces.POIsAssetsStorage
import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class POIsAssetsDataStore private constructor() : POIsAssetsStorage {

    /**
     * The delegate is a member of this class, so using one instance keeps a single DataStore for
     * the "poiassets" file.
     */
    private val Context.dataStore by preferencesDataStore("poiassets")

    internal val preferencesKey = stringPreferencesKey("poiAssetsPreferencesKey")

    override suspend fun getRecentPOIsAssetsIds(context: Context): Flow<List<PoiAsset>> = context.dataStore.data.map { preferences ->
        // Missing or unreadable stored data yields an empty list
        try {
            val poiAssets = Gson().fromJson(preferences[preferencesKey], Array<PoiAsset>::class.java).toList()
            poiAssets
        } catch (e : Exception) {
            emptyList()
        }
    }

    override suspend fun saveRecentPOIsAssetsIds(context: Context, ids: List<PoiAsset>) {
        val poiAssets = Gson().toJson(ids)
        context.dataStore.edit { preferences ->
            preferences[preferencesKey] = poiAssets
        }
    }

    companion object {
        private var INSTANCE : POIsAssetsDataStore? = null
        fun newInstance() : POIsAssetsDataStore {
            if (INSTANCE == null) {
                INSTANCE = POIsAssetsDataStore()
            }
            return INSTANCE!!
        }
    }
}
