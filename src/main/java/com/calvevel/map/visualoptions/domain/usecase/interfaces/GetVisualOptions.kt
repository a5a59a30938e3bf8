package com.calvevel.map.visualoptions.domain.usecase.interfaces

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import kotlinx.coroutines.flow.Flow

interface GetVisualOptions {

    /**
     * Both this and blocking fall back to EventClient.CALVEVEL when no client is given.
     */
    operator fun invoke(
        client: EventClient = EventClient.CALVEVEL
    ): Flow<VisualOptions>

    /**
     * Returns the visual options for [client] synchronously.
     */
    fun blocking(
        client: EventClient = EventClient.CALVEVEL
    ): VisualOptions

    /**
     * May return null, and takes no client.
     */
    fun getLastVisualOptions(): VisualOptions?
}
