/*
 * Bundles one purchased product's tracking fields, most of them nullable, with a demat flag.
 */
package fr.galrotec.feature.tickets.common.utils

import kotlin.time.Instant

data class TrackSupportPurchases(
    val id: Int?,
    val name: String?,
    val zones: String?,
    val isDemat: Boolean,
    val qty: Int?,
    val price: Int?,
    val validityEnd: Instant?,
)
