/*
 * Tells whether something is open or closed, and optionally when that status next changes.
 */
package fr.galrotec.domain.geospatial.models

import kotlin.time.Instant

sealed interface OpeningStatus {
    val nextChange: Instant?

    data class Open(override val nextChange: Instant? = null) : OpeningStatus
    data class Closed(override val nextChange: Instant? = null) : OpeningStatus
}
