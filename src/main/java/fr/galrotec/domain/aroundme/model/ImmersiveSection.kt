/*
 * A BusinessPoiSection that carries a single coordinate pair and nothing else.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.library.core.geo.LatLng

data class ImmersiveSection(
    val coordinates: LatLng,
) : BusinessPoiSection
