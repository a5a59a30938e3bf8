/*
 * Stores theme and layer choices in a Preferences DataStore file named "visualOptions" and turns
 * the stored strings into a VisualOptions model. Callers can stream every change as a Flow or
 * block for one snapshot. Each setter updates a single key inside an edit transaction. When a key
 * is missing, a default is chosen from the client name the caller passes in.
 */
package com.calvevel.map.data.db

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.calvevel.map.data.db.interfaces.VisualOptionsDataStore
import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions
import com.calvevel.services.domain.fetchevents.model.EventClientDomain
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class VisualOptionsDataStoreImpl(
    @ApplicationContext private val context: Context,
) : VisualOptionsDataStore {
    private val Context.dataStore by preferencesDataStore(name = "visualOptions")
    private val themeKey = stringPreferencesKey("theme")
    private val layerKey = stringPreferencesKey("layer")
    private val clientKey = stringPreferencesKey("client")

    private fun Preferences.toVisualOptions(client: String): VisualOptions {
        // With no saved theme, client "BONJOUR" gets "MAAS_IDF" and any other client gets
        // "DEFAULT"; the string must match a Theme constant or Theme.valueOf below throws.
        val theme = this[themeKey] ?: if (client == "BONJOUR") "MAAS_IDF" else "DEFAULT"
        // A stored suffix found among the predefined layers returns that map's instance. An
        // unknown suffix becomes a custom Layer, and no saved value gives the neutral layer.
        val layer = this[layerKey]?.let {
            if (Layer.predefinedLayers.keys.contains(it)) Layer.predefinedLayers.getValue(it)
            else Layer(urlSuffix = it)
        } ?: Layer.predefinedLayers.getValue(Layer.NEUTRAL.urlSuffix)
        // A stored client name takes precedence over the argument, and it must name an
        // EventClientDomain constant or valueOf throws.
        val clientString = this[clientKey] ?: client

        return VisualOptions(
            theme = Theme.valueOf(theme),
            layer = layer,
            client = EventClientDomain.valueOf(clientString),
        )
    }

    override fun getVisualOptions(clientName: String): Flow<VisualOptions> =
        context.dataStore.data.map {
            it.toVisualOptions(clientName)
        }

    /**
     * runBlocking holds the calling thread until first() takes the current stored snapshot, then
     * stops collecting.
     */
    override fun getVisualOptionsBlocking(clientName: String): VisualOptions =
        runBlocking {
            context.dataStore.data.map { it.toVisualOptions(clientName) }.first()
        }

    override suspend fun setLayer(layer: Layer) {
        context.dataStore.edit { it[layerKey] = layer.urlSuffix }

    }

    override suspend fun setTheme(theme: Theme) {
        context.dataStore.edit { it[themeKey] = theme.name }
    }
}
