/*
 * Gives the domain layer read and write access to visual options by passing each call unchanged to
 * the injected VisualOptionsDataStore, so defaults, parsing and persistence all happen in that
 * store.
 */
package com.calvevel.map.data

import com.calvevel.map.data.db.interfaces.VisualOptionsDataStore
import com.calvevel.map.domain.VisualOptionsRepository
import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions
import kotlinx.coroutines.flow.Flow

class VisualOptionsRepositoryImpl(
    private val visualOptionsDb: VisualOptionsDataStore,
) : VisualOptionsRepository {

    override fun getVisualOptions(clientName: String): Flow<VisualOptions> =
        visualOptionsDb.getVisualOptions(clientName)

    /**
     * Returns a plain value instead of a Flow, blocking the calling thread until the store has
     * read its current options.
     */
    override fun getVisualOptionsBlocking(clientName: String): VisualOptions =
        visualOptionsDb.getVisualOptionsBlocking(clientName)

    override suspend fun setLayer(layer: Layer) = visualOptionsDb.setLayer(layer)

    override suspend fun setTheme(theme: Theme) = visualOptionsDb.setTheme(theme)
}
