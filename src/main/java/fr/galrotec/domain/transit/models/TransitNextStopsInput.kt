/*
 * Pairs a transit identifier with an optional start instant for preview lookups.
 */
package fr.galrotec.domain.transit.models

import kotlin.time.Instant

data class TransitNextStopsInput(
    val transitId: String,
    val startDate: Instant? = null
)
