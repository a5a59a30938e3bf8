/*
 * Builds the header text for a source type: EXTERNAL_CARD shortens to "EXT", and every other
 * constant keeps its enum name.
 */
@file:JvmName("TicketsPaymentRepositoryImplKt")

package fr.galrotec.library.tickets.data.payment.repository

import fr.galrotec.domain.tickets.models.SourceTypeDomain

private const val DEFAULT_LIMIT = 3

fun SourceTypeDomain.toHeaderValue() = when (this) {
    SourceTypeDomain.EXTERNAL_CARD -> "EXT"
    else -> name
}
