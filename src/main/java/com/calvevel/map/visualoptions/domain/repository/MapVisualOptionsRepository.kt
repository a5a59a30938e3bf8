/*
 * Declares the storage contract for map visual options. Reads come per event client as a Flow or a
 * single synchronous value, or as the last known value with no client. Writes cover theme, layer,
 * the whole options, client and provider.
 */
package com.calvevel.map.visualoptions.domain.repository

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Provider
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import kotlinx.coroutines.flow.Flow

interface MapVisualOptionsRepository {
    /**
     * Returns one value directly instead of a Flow of updates.
     */
    fun getVisualOptionsBlocking(client: EventClient): VisualOptions
    fun getVisualOptions(client: EventClient): Flow<VisualOptions>
    fun getLastVisualOptions(): VisualOptions?
    suspend fun setTheme(theme: Theme, force: Boolean = true)
    suspend fun setVisualOptions(theme: Theme, layer: Layer, force: Boolean = true)
    suspend fun setVisualOptions(options: VisualOptions, force: Boolean = true)
    suspend fun setLayer(layer: Layer, force: Boolean = true)
    suspend fun setClient(client: EventClient)
    fun setProvider(provider: Provider)
}
