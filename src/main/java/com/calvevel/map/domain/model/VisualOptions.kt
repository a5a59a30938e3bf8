/*
 * Bundles mutable theme, layer, provider and client choices, defaulting to the default theme,
 * neutral layer, car and CALVEVEL.
 */
package com.calvevel.map.domain.model

import com.calvevel.services.domain.fetchevents.model.EventClientDomain

data class VisualOptions (var theme: Theme = Theme.DEFAULT,
                          var layer: Layer = Layer.NEUTRAL,
                          var provider: Provider = Provider.CAR,
                          var client: EventClientDomain = EventClientDomain.CALVEVEL )
