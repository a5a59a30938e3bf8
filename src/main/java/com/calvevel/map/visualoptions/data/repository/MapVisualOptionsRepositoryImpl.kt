/*
 * Wraps a visual-options data store keyed by client name and stamps an in-memory provider onto
 * every options read. Theme and layer writes always go to the store, and when shouldUpdate is true
 * they also go to a separate in-memory cache. getLastVisualOptions returns that cache without
 * reading the store. The provider is held only in memory and is never written to the store.
 */
package com.calvevel.map.visualoptions.data.repository

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.data.db.interfaces.VisualOptionsDataStore
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Provider
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.map.visualoptions.domain.repository.MapVisualOptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MapVisualOptionsRepositoryImpl @Inject constructor(
    visualOptionsDb: VisualOptionsDataStore
) : MapVisualOptionsRepository {

    private val dataStore = visualOptionsDb

    /**
     * Starts as default options and is changed in place, so the instance returned by
     * getLastVisualOptions reflects later updates.
     */
    private var cachedOptions: VisualOptions = VisualOptions()

    /**
     * Defaults to CAR until setProvider is called.
     */
    private var provider: Provider = Provider.CAR

    override fun setProvider(provider: Provider) {
        this.provider = provider
    }

    override fun getVisualOptions(client: EventClient): Flow<VisualOptions> {
        // The provider is read on each emission, so calling setProvider later changes the values
        // emitted afterwards by a flow already collected.
        return dataStore.getVisualOptions(client.name).map {
            val updated = it.copy(provider = provider)
            updated
        }
    }

    override fun getVisualOptionsBlocking(client: EventClient): VisualOptions {
        return dataStore.getVisualOptionsBlocking(client.name).copy(provider = provider)
    }

    override suspend fun setVisualOptions(
        options: VisualOptions,
        shouldUpdate: Boolean
    ) {
        // The cache is updated before the store writes, so if a write fails the cache already
        // holds the new values.
        if (shouldUpdate) updateOptions(options.theme, options.layer)
        dataStore.setTheme(options.theme)
        dataStore.setLayer(options.layer)
    }

    override suspend fun setVisualOptions(
        theme: Theme,
        layer: Layer,
        shouldUpdate: Boolean
    ) {
        if (shouldUpdate) updateOptions(theme, layer)
        dataStore.setTheme(theme)
        dataStore.setLayer(layer)
    }

    override fun getLastVisualOptions(): VisualOptions = cachedOptions

    override suspend fun setLayer(layer: Layer, shouldUpdate: Boolean) {
        // With GPS and shouldUpdate, the store receives GPS while the cache keeps its previous
        // layer.
        if (shouldUpdate) updateOptions(layer = layer)
        dataStore.setLayer(layer)
    }

    override suspend fun setTheme(theme: Theme, shouldUpdate: Boolean) {
        if (shouldUpdate) updateOptions(theme = theme)
        dataStore.setTheme(theme)
    }

    override suspend fun setClient(client: EventClient) {
        dataStore.setClient(client.name)
    }

    // The GPS layer is never kept as the cached layer.
    private fun updateOptions(
        theme: Theme? = null,
        layer: Layer? = null
    ) {
        if (theme != null) cachedOptions.theme = theme
        if (layer != null && layer != Layer.GPS) cachedOptions.layer = layer
    }
}
