/*
 * Holds the localized name labels and the list of transits for a bus station shown around the
 * user.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.library.core.domain.models.Labels

data class AroundMeBusStationDetails(
	val nameLabels: Labels,
	val transits: List<Transit>
)
