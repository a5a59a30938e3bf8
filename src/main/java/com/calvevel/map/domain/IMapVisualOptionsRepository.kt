/*
 * Declares a synchronous repository for the map's theme, layer, provider and client, with a getter
 * and setter for the combined visual options.
 */
package com.calvevel.map.domain

import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Provider
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions
import com.calvevel.services.domain.fetchevents.model.EventClientDomain

interface IMapVisualOptionsRepository {
    fun setTheme(theme: Theme)
    fun setLayer(layer: Layer)
    fun setProvider(provider: Provider)
    /**
     * This overload sets theme and layer together; the other overload takes a whole VisualOptions.
     */
    fun setVisualOptions(theme: Theme, layer: Layer)
    fun setClient(client: EventClientDomain)
    fun getVisualOptions(): VisualOptions
    fun setVisualOptions(visualOptions: VisualOptions)
}
