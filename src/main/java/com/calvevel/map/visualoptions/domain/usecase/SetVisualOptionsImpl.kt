/*
 * Forwards each setter call unchanged to the injected MapVisualOptionsRepository, so all writes
 * land in that repository's shared state. Defaults come from SetVisualOptions, because overrides
 * cannot declare their own, and every argument is passed on explicitly.
 */
package com.calvevel.map.visualoptions.domain.usecase

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Provider
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.map.visualoptions.domain.repository.MapVisualOptionsRepository
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions
import javax.inject.Inject

internal class SetVisualOptionsImpl @Inject constructor(
    private val visualOptionsRepository: MapVisualOptionsRepository
) : SetVisualOptions {

    /**
     * The interface names this flag notify. Here it arrives as force and goes to the repository
     * under that name.
     */
    override suspend fun invoke(options: VisualOptions, force: Boolean) =
        visualOptionsRepository.setVisualOptions(options, force)

    override suspend fun invoke(theme: Theme, layer: Layer, force: Boolean) =
        visualOptionsRepository.setVisualOptions(theme, layer, force)

    override suspend fun setLayer(layer: Layer, force: Boolean) =
        visualOptionsRepository.setLayer(layer, force)

    override suspend fun setTheme(theme: Theme, force: Boolean) =
        visualOptionsRepository.setTheme(theme, force)

    override suspend fun setClient(client: EventClient) =
        visualOptionsRepository.setClient(client)

    /**
     * This is the only setter that does not suspend, matching the repository's setProvider.
     */
    override fun setProvider(provider: Provider) =
        visualOptionsRepository.setProvider(provider)
}
