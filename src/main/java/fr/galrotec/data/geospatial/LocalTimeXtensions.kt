/*
 * Parses a remote start/end pair of time strings into a LocalTimeRange. For example, "08:30"
 * parses, while text that is not in ISO time format makes LocalTime.parse throw.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.LocalTimeRange
import fr.galrotec.library.api.bff.generated.models.RemoteRangeLocalTimeV1
import kotlinx.datetime.LocalTime

fun RemoteRangeLocalTimeV1.toDomain() = LocalTimeRange(
    start = LocalTime.parse(start),
    end = LocalTime.parse(end),
)
