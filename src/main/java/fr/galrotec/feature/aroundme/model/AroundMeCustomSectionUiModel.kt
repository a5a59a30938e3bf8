/*
 * Models the custom detail sections of an around-me result: an opening schedule with its
 * timetable, an address with its route search point, or customer reviews.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.itineraries.model.RouteSearchPoint

sealed interface AroundMeCustomSectionUiModel {
    data class ScheduleSection(
        val openingLabel: String,
        val openingStatus: OpeningStatusUiModel,
        val timetable: List<TimetableDayUiModel>,
    ) : AroundMeCustomSectionUiModel

    data class AddressSection(
        val address: String,
        val searchPoint: RouteSearchPoint,
    ) : AroundMeCustomSectionUiModel

    /**
     * numberOfReviews is stored apart from the reviews list, so it can differ from reviews.size;
     * the link defaults to null.
     */
    data class ReviewSection(
        val rating: String,
        val reviews: List<CustomerReviewUiModel>,
        val numberOfReviews: Int,
        val redirectionLink: String? = null
    ) : AroundMeCustomSectionUiModel
}
