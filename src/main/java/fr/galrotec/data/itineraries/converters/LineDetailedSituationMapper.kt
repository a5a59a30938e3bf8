/*
 * Pairs a remote detailed situation with its itinerary line and converts the nested situation to
 * the domain form.
 */
package fr.galrotec.data.itineraries.converters

import fr.galrotec.data.geospatial.toDomainDetailedSituation
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.library.api.bff.generated.models.RemoteDetailedSituationWithLineIdV2

fun RemoteDetailedSituationWithLineIdV2.toDomain(itineraryLinesById: Map<String, Line>): LineTrafficSituation? {
    // An unknown lineId yields null instead of a situation.
    val line = itineraryLinesById[lineId] ?: return null
    return LineTrafficSituation(
        line = line,
        disruption = this.detailSituation.toDomainDetailedSituation()
    )
}
