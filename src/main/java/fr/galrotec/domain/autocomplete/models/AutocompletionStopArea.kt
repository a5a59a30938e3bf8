/*
 * One autocomplete stop-area result: the stop, its city, and its lines grouped under each line
 * group.
 */
package fr.galrotec.domain.autocomplete.models

import fr.galrotec.domain.geospatial.models.CityDetails
import fr.galrotec.domain.geospatial.models.StopAreaDetails

data class AutocompletionStopArea(
    val stopArea: StopAreaDetails,
    val city: CityDetails,
    val lines: List<AutocompletionStopAreaLines>
)
