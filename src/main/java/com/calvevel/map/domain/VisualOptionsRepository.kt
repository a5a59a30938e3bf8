/*
 * Declares, for the domain layer, the same per-client read and theme or layer write signatures as
 * VisualOptionsDataStore.
 */
package com.calvevel.map.domain

import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions
import kotlinx.coroutines.flow.Flow

interface VisualOptionsRepository {

    fun getVisualOptions(clientName: String): Flow<VisualOptions>
    @Throws(InterruptedException::class)
    fun getVisualOptionsBlocking(clientName: String): VisualOptions
    suspend fun setTheme(theme: Theme)
    suspend fun setLayer(layer: Layer)
}
