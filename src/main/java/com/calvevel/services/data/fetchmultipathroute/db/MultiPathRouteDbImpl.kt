/*
 * Stores one route-info object as a JSON string under a single key in a Preferences DataStore
 * named "multipathroute", and exposes it as a Flow. Saving encodes with kotlinx.serialization and
 * writes inside a DataStore edit. Reading maps each preferences emission back to the model, giving
 * null when the key is absent or decoding fails. Instances come from newInstance, which keeps one
 * shared object.
 */
package com.calvevel.services.data.fetchmultipathroute.db

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.calvevel.services.data.fetchmultipathroute.db.interfaces.MultiPathRouteDb
import com.calvevel.services.domain.fetchmultipathroute.model.CalvevelMultiPathRouteInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Top-level delegate, so every caller shares the one DataStore the delegate creates for this name.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "multipathroute")

class MultiPathRouteDbImpl private constructor() : MultiPathRouteDb {

    private val json = Json { configureJson() }
    private val multiPathRouteKey = stringPreferencesKey("multiPathRoutePreferencesKey")

    private fun getDataStore(context: Context) = context.dataStore

    override suspend fun getMultiPathRouteInfo(context: Context): Flow<CalvevelMultiPathRouteInfo?> =
        getDataStore(context).data.map { preferences ->
            return@map try {
                // An absent key yields null without trying to decode.
                preferences[multiPathRouteKey]?.let { json.decodeFromString(it) }

            } catch (e: Exception) {
                // A decode failure, such as stored JSON that no longer fits the model, emits null
                // instead of ending the flow.
                null
            }
        }

    override suspend fun saveMultiPathRouteInfo(context: Context, multiPathRoute: CalvevelMultiPathRouteInfo) {
        // Encoding happens before edit, so the transaction only writes a finished string,
        // replacing any earlier value.
        val encodedGeoCodeInfo = json.encodeToString(multiPathRoute)
        getDataStore(context).edit {
            it[multiPathRouteKey] = encodedGeoCodeInfo
        }
    }

    private fun JsonBuilder.configureJson() {
        // Wrong or null values for fields with defaults fall back to those defaults, unknown
        // fields are skipped, and non-strict JSON is accepted.
        coerceInputValues = true
        ignoreUnknownKeys = true
        isLenient = true
    }

    companion object {
        private var instance: MultiPathRouteDbImpl? = null

        fun newInstance(): MultiPathRouteDbImpl {
            // Created on the first call; later calls return that same object.
            if (instance == null) {
                instance = MultiPathRouteDbImpl()
            }
            return instance!!
        }
    }
}
