/*
 * Turns remote transits into domain Transit values by finding each transit's line by id in a
 * separately supplied line list. A transit zone also wraps these transits with its labels and
 * coordinates.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.api.bff.generated.models.RemoteLineV14
import fr.galrotec.library.api.bff.generated.models.RemoteTransitV2
import fr.galrotec.library.api.bff.generated.models.RemoteTransitZoneV2
import fr.galrotec.library.core.domain.ColorProvider

internal fun List<RemoteTransitV2>.toDomainTransits(lines: List<RemoteLineV14>, colorProvider: ColorProvider) = map {
    // The lookup takes the first line with a matching id. If none matches, error() throws
    // IllegalStateException and aborts the whole list, so one bad lineId fails the entire station
    // or zone conversion.
    val line = lines.firstOrNull { line -> line.id == it.lineId }
        ?: error("Line not found for id ${it.lineId}")
    Transit(
        line.toDomainLine(colorProvider),
        it.directionNameLabels.toDomainLabels(),
        it.id,
        it.poiId,
        it.coordinates.latitude,
        it.coordinates.longitude,
        it.isLineEnd,
    )
}

internal fun RemoteTransitZoneV2.toTransitZone(lines: List<RemoteLineV14>, colorProvider: ColorProvider) = TransitZone(
    labels?.toDomainLabels(),
    coordinates.latitude,
    coordinates.longitude,
    transits.toDomainTransits(lines, colorProvider),
)
