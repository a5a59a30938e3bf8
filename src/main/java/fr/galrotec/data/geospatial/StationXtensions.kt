/*
 * Builds bus and rail station details from remote stations, resolving each transit against the
 * station's own line list and colouring lines through the given ColorProvider.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.domain.geospatial.models.RailStationDetails
import fr.galrotec.library.api.bff.generated.models.RemoteBusStationV3
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationV3
import fr.galrotec.library.core.domain.ColorProvider

internal fun RemoteBusStationV3.toBusStationDetails(colorProvider: ColorProvider) = BusStationDetails(
    id,
    nameLabels.toDomainLabels(),
    coordinates.toDomainCoordinates(),
    transits.toDomainTransits(lines, colorProvider),
)

/**
 * Rail stations also carry facilities, and a null facility list becomes an empty list.
 */
internal fun RemoteRailStationV3.toRailStationDetails(colorProvider: ColorProvider) = RailStationDetails(
    id,
    nameLabels.toDomainLabels(),
    coordinates.toDomainCoordinates(),
    transits.toDomainTransits(lines, colorProvider),
    facilities?.toDomainFacilities() ?: emptyList(),
)
