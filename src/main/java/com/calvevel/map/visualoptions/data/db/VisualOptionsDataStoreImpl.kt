/*
 * Stores the map's visual options (theme, layer and client) as string entries in a Preferences
 * DataStore and rebuilds them into a VisualOptions value. Readers either collect getVisualOptions,
 * which fills in defaults for missing keys, or take one snapshot with the blocking variant. Each
 * setter edits a single key, and the data flow then emits a rebuilt value to its collectors.
 */
package com.calvevel.map.visualoptions.data.db

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.data.db.interfaces.VisualOptionsDataStore
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class VisualOptionsDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context
): VisualOptionsDataStore {
    /**
     * Preferences live in the DataStore named "visualOptions", reached through the application
     * context.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "visualOptions")

    private val themeKey = stringPreferencesKey("theme")
    private val layerKey = stringPreferencesKey("layer")
    private val clientKey = stringPreferencesKey("client")

    /**
     * A stored client takes precedence over clientName, which only picks the default theme and the
     * fallback client. With nothing stored and clientName "BONJOUR", the result is theme MAAS_IDF,
     * the predefined NEUTRAL layer and client BONJOUR.
     */
    override fun getVisualOptions(clientName: String): Flow<VisualOptions> = context.dataStore.data
        .map { preferences ->
            // If the client is BONJOUR, the default theme is MAAS_IDF.
            val defaultThemeName = if (clientName == "BONJOUR") {
                "MAAS_IDF"
            } else {
                "DEFAULT"
            }
            val themeName = preferences[themeKey] ?: defaultThemeName
            val urlSuffix = preferences[layerKey]
            val clientString = preferences[clientKey] ?: clientName
            // A stored suffix that matches a predefined layer reuses that instance; any other
            // suffix becomes a new Layer built from it.
            val layer = if (urlSuffix != null) {
                if (Layer.getPredefinedLayers().containsKey(urlSuffix)) {
                    Layer.getPredefinedLayers().getValue(urlSuffix)
                } else {
                    Layer(urlSuffix)
                }
            } else Layer.getPredefinedLayers().getValue(Layer.NEUTRAL.urlSuffix)

            VisualOptions(
                Theme.valueOf(themeName),
                layer,
                client = EventClient.valueOf(clientString)
            )
        }

    /**
     * Blocks the calling thread until the DataStore's first emission has been read.
     */
    override fun getVisualOptionsBlocking(clientName: String): VisualOptions = runBlocking {
        getVisualOptions(clientName).first()
    }

    override suspend fun setClient(clientName: String) {
        context.dataStore.edit { preferences ->
            preferences[clientKey] = clientName
        }
    }

    /**
     * Only the suffix is stored; getVisualOptions maps it back to a predefined layer when one
     * matches.
     */
    override suspend fun setLayer(layer: Layer) {
        context.dataStore.edit { preferences ->
            preferences[layerKey] = layer.urlSuffix
        }
    }

    override suspend fun setTheme(theme: Theme) {
        context.dataStore.edit { preferences ->
            preferences[themeKey] = theme.name
        }
    }
}
