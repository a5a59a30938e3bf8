/*
 * Write-side use case for map visual options. Each flag defaults to true, and only setProvider is
 * not a suspend function.
 */
package com.calvevel.map.visualoptions.domain.usecase.interfaces

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Provider
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions

interface SetVisualOptions {

    /**
     * Callers who use named arguments through this type write notify. Implementations pass that
     * value on as the repository's force flag.
     */
    suspend operator fun invoke(
        theme: Theme,
        layer: Layer,
        notify: Boolean = true
    )

    suspend operator fun invoke(
        options: VisualOptions,
        notify: Boolean = true
    )

    suspend fun setLayer(
        layer: Layer,
        notify: Boolean = true
    )

    suspend fun setTheme(
        theme: Theme,
        notify: Boolean = true
    )

    suspend fun setClient(
        client: EventClient
    )

    fun setProvider(
        provider: Provider
    )
}
