// Stand-in for MapLibre Navigation core (not served by the registry): a lane at an intersection.
package org.maplibre.navigation.core.models

data class IntersectionLanes(
    val valid: Boolean? = null,
    val active: Boolean? = null,
    val validIndication: String? = null,
    val indications: List<String>? = null,
)
