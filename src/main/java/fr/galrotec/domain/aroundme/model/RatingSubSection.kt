/*
 * Holds a customer rating and its reviews as a business POI sub-section; numberOfReviews is a
 * separate field, so it need not equal the reviews list size.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.domain.geospatial.models.CustomerRating
import fr.galrotec.domain.geospatial.models.CustomerReview

data class RatingSubSection(
    val rating: CustomerRating,
    val reviews: List<CustomerReview>,
    val numberOfReviews: Int,
    val redirectionLink: String? = null,
    val footnote: String? = null
) : BusinessPoiSubSection
