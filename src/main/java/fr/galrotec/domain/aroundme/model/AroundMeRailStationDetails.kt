/*
 * Holds the same name labels and transits as the bus station details, plus the station's
 * facilities.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.library.core.domain.models.Labels

data class AroundMeRailStationDetails(
    val nameLabels: Labels,
	val transits: List<Transit>,
	val facilities: List<StationFacility>
)
