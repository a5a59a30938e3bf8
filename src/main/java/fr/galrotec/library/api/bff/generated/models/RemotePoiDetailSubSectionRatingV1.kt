package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Serializable rating subsection holding reviews and their count; footnote and redirectionLink
 * default to null, so they may be absent.
 */
@Serializable
data class RemotePoiDetailSubSectionRatingV1(
    val rating: RemoteRatingV1,
    val reviews: List<RemoteReviewV1>,
    val numberOfReviews: Int,
    val type: RemoteType,
    val footnote: String? = null,
    val redirectionLink: String? = null
) : RemotePoiDetailSubSectionV1 {
    @Serializable
    enum class RemoteType {
        /**
         * REVIEWS is the only type value declared.
         */
        REVIEWS
    }
}
