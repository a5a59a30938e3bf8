/*
 * Pairs a non-null message with a non-null redirect URL string.
 */
package fr.galrotec.library.traffic.domain.model

data class EditorialConfiguration(
    val message: String,
    val redirectUrl: String,
)
