/*
 * Carries the offered purchase dates, the selected day or null, and a callback taking a Long.
 */
package fr.galrotec.feature.tickets.catalog.model

import fr.galrotec.domain.tickets.models.catalog.PurchaseDate
import kotlin.time.Instant

data class ProductDetailDateOptionsUiState(
    val dates: List<PurchaseDate>,
    val selectedDay: Instant?,
    val action: (Long) -> Unit,
)
