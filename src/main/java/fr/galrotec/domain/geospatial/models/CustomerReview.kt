/*
 * Holds one customer review: a rating, message, author and timestamp.
 */
package fr.galrotec.domain.geospatial.models

import kotlin.time.Instant

data class CustomerReview(
    val rating: CustomerRating,
    val message: String,
    val author: String,
    val date: Instant
)
