/*
 * Review statistics for kotlinx serialization; every field defaults to null, so a missing key
 * decodes as null.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class ReviewsJson(
    val averageNote: Double? = null,
    val maxNote: Int? = null,
    val numberOfReviews: Int? = null,
    val reviewScoreLabel: String? = null,
)
