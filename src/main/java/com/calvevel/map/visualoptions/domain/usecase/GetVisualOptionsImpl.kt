package com.calvevel.map.visualoptions.domain.usecase

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.map.visualoptions.domain.repository.MapVisualOptionsRepository
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions
import javax.inject.Inject

/**
 * Forwards each call unchanged. The default client EventClient.CALVEVEL comes from GetVisualOptions,
 * because overrides cannot declare their own default values.
 */
internal class GetVisualOptionsImpl @Inject constructor(
    private val visualOptionsRepository: MapVisualOptionsRepository
) : GetVisualOptions {

    override operator fun invoke(client: EventClient) =
        visualOptionsRepository.getVisualOptions(client)

    override fun blocking(client: EventClient) =
        visualOptionsRepository.getVisualOptionsBlocking(client)

    override fun getLastVisualOptions(): VisualOptions? = visualOptionsRepository.getLastVisualOptions()
}
