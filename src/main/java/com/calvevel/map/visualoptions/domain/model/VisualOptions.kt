package com.calvevel.map.visualoptions.domain.model

import com.calvevel.common.model.EventClient
import kotlinx.serialization.Serializable

/**
 * Defaults give the DEFAULT theme, NEUTRAL layer, CAR provider and CALVEVEL client.
 */
@Serializable
data class VisualOptions(
    var theme: Theme = Theme.DEFAULT,
    var layer: Layer = Layer.NEUTRAL,
    var provider: Provider = Provider.CAR,
    var client: EventClient = EventClient.CALVEVEL,
)
