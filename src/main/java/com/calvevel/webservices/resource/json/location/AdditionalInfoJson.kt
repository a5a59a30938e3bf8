/*
 * Holds optional extra details about a location, such as illustration, price, rating, reviews and
 * stay conditions; since every property has a default, any may be missing from decoded input.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

/**
 * The generated serializer may leave out properties still at their default when encoding,
 * depending on the format's settings.
 */
@Serializable
data class AdditionalInfoJson(
    val illustration: IllustrationJson? = null,
    val teasing: String? = null,
    val buttonLabel: String? = null,
    val reservationTemplatizedUrl: String? = null,
    val promo: Boolean = false,
    val appId: String? = null,
    val description: String? = null,
    val prestations: String? = null,
    val price: PriceJson? = null,
    val rating: Int = 0,
    val reviews: ReviewsJson? = null,
    val breakfastIncluded: Boolean? = null,
    val freeCancellation: Boolean? = null,
    val numberOfNights: Int? = null,
    val numberOfPeople: Int? = null,
)
