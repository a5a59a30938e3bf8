package fr.galrotec.data.aroundme.converters

import fr.galrotec.data.geospatial.toDomain
import fr.galrotec.data.geospatial.toDomainCoordinates
import fr.galrotec.domain.aroundme.model.AddressSubSection
import fr.galrotec.domain.aroundme.model.BusinessPoiSubSection
import fr.galrotec.domain.aroundme.model.RatingSubSection
import fr.galrotec.domain.aroundme.model.TimeTableSubSection
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSubSectionAddressV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSubSectionRatingV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSubSectionTimetableV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSubSectionV1

/**
 * Any other subtype throws NoWhenBranchMatchedException. An address may be null, but coordinates
 * are always converted. For a timetable day, takeIf turns an empty times list into null instead of
 * an empty list. For example, a day with no remote times gets openTimeRanges = null, while a day
 * with two ranges keeps both in order.
 */
fun RemotePoiDetailSubSectionV1.toDomainSubSection(): BusinessPoiSubSection = when (this) {
    is RemotePoiDetailSubSectionAddressV1 -> AddressSubSection(
        address = address?.toDomain(),
        coordinates = coordinates.toDomainCoordinates(),
    )
    is RemotePoiDetailSubSectionRatingV1 -> RatingSubSection(
        rating = rating.toDomain(),
        reviews = reviews.map { it.toDomain() },
        numberOfReviews = numberOfReviews,
        redirectionLink = redirectionLink,
        footnote = footnote,
    )
    is RemotePoiDetailSubSectionTimetableV1 -> TimeTableSubSection(
        openingStatus = openingStatus.toDomain(),
        timetable = timetable.map { day ->
            TimeTableSubSection.TimetableDay(
                dayOfWeek = day.day.toDomain(),
                openTimeRanges = day.times.map { it.toDomain() }.takeIf { it.isNotEmpty() },
            )
        },
        nextChangeStatus = nextChangeStatus,
    )
    else -> throw NoWhenBranchMatchedException()
}
