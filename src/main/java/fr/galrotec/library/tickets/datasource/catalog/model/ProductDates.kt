/*
 * Serializable start-date window; the two Instant bounds lack defaults, so decoded input must
 * provide them.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ProductDates(
    val duration: Int = 0,
    val maxStartDate: Instant,
    val minStartDate: Instant,
    val step: Int = 0,
    val unit: String = ""
)
