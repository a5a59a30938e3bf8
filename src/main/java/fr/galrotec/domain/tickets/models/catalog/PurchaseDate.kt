/*
 * Holds an optional chosen day and optional start and end instants.
 */
package fr.galrotec.domain.tickets.models.catalog

import kotlin.time.Instant

data class PurchaseDate(
    val selectedDay: String?,
    val startDate: Instant?,
    val endDate: Instant?
)
