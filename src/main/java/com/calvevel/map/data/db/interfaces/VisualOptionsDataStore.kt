/*
 * Declares a store of visual options keyed by client name, read as a Flow or by a blocking call.
 */
package com.calvevel.map.data.db.interfaces

import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions
import kotlinx.coroutines.flow.Flow

interface VisualOptionsDataStore {

    fun getVisualOptions(clientName: String): Flow<VisualOptions>

    /**
     * May throw InterruptedException while the caller is blocked.
     */
    @Throws(InterruptedException::class)
    fun getVisualOptionsBlocking(clientName: String): VisualOptions

    suspend fun setTheme(theme: Theme)

    suspend fun setLayer(layer: Layer)
}
