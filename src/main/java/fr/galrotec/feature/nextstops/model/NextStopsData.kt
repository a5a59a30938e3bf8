/*
 * Groups the next stops with the first and last stop times, each possibly absent.
 */
package fr.galrotec.feature.nextstops.model

import fr.galrotec.domain.nextstops.models.NextStopsModel

data class NextStopsData(
    val nextStops: NextStopsModel?,
    val firstLastStops: FirstLastStops?,
)
