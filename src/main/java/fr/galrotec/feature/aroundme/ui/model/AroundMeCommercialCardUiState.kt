/*
 * Turns business point-of-interest details from the domain layer into the state shown on the
 * commercial card. BusinessPoiDetails.toUiModel builds the header from the summary, converts each
 * section with a separator style, drops sections it cannot show, and packs the result with a route
 * point and the pin info into Success. Opening status is rendered two ways: as a sentence about
 * the next change and as a coloured badge that switches to a "soon" style within 30 minutes.
 * Context supplies the localized strings, and TimeRepository supplies "now", which is read in the
 * system default time zone.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.domain.aroundme.model.BusinessPoiPinInfo
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardHeaderUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
import android.content.Context
import fr.galrotec.designcompose.theme.PhoneNumberFee
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.domain.aroundme.model.AddressSubSection
import fr.galrotec.domain.aroundme.model.BulletSection
import fr.galrotec.domain.aroundme.model.BusinessPoiDetails
import fr.galrotec.domain.aroundme.model.BusinessPoiSection
import fr.galrotec.domain.aroundme.model.BusinessPoiSubSection
import fr.galrotec.domain.aroundme.model.BusinessPoiSummary
import fr.galrotec.domain.aroundme.model.CustomSection
import fr.galrotec.domain.aroundme.model.EquipmentsSection
import fr.galrotec.domain.aroundme.model.IconTextSubSection
import fr.galrotec.domain.aroundme.model.ImmersiveSection
import fr.galrotec.domain.aroundme.model.KeyValueSubSection
import fr.galrotec.domain.aroundme.model.PicturesSection
import fr.galrotec.domain.aroundme.model.PresentationSection
import fr.galrotec.domain.aroundme.model.RatingSubSection
import fr.galrotec.domain.aroundme.model.ReservationSection
import fr.galrotec.domain.aroundme.model.ServicesSection
import fr.galrotec.domain.aroundme.model.SourceSection
import fr.galrotec.domain.aroundme.model.TimeTableSubSection
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.geospatial.models.Address
import fr.galrotec.domain.geospatial.models.formatRating
import fr.galrotec.domain.geospatial.models.CustomerReview
import fr.galrotec.domain.geospatial.models.OpeningStatus
import fr.galrotec.domain.geospatial.models.PhoneNumber
import fr.galrotec.domain.geospatial.models.formatPrice
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.ActionUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.feature.aroundme.model.AroundMeCustomSectionUiModel
import fr.galrotec.feature.aroundme.model.CallToAction
import fr.galrotec.feature.aroundme.model.CustomerReviewUiModel
import fr.galrotec.feature.aroundme.model.EquipmentUiModel
import fr.galrotec.feature.aroundme.model.OpeningStatusUiModel
import fr.galrotec.feature.aroundme.model.PhoneNumberPriceUiModel
import fr.galrotec.feature.aroundme.model.PhoneNumberUiModel
import fr.galrotec.feature.aroundme.model.SectionSeparator
import fr.galrotec.feature.aroundme.model.ServiceUiModel
import fr.galrotec.feature.aroundme.model.TimetableDayUiModel
import fr.galrotec.feature.itineraries.mappers.formatDistance
import fr.galrotec.library.core.extension.formatToDisplayDayMonth
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.formatShortDate
import fr.galrotec.library.core.extension.getDisplayName
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.map.utils.Coordinates
import java.time.format.TextStyle
import java.util.Locale
import kotlin.ranges.rangeUntil
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

@Stable
sealed interface AroundMeCommercialCardUiState {
    /**
     * The sections field defaults to null, but the mapper in this file always passes a list, which
     * may be empty.
     */
    data class Success(
        val header: AroundMeCommercialCardHeaderUiModel,
        val sections: List<AroundMeCommercialCardUiModel>? = null,
        val searchPoint: RouteSearchPoint,
        val pinInfo: BusinessPoiPinInfo,
    ) : AroundMeCommercialCardUiState


    data object Loading : AroundMeCommercialCardUiState

    data object Error : AroundMeCommercialCardUiState
}

private fun BusinessPoiSummary.toRouteSearchPoint() =
    RouteSearchPoint.Saved(
        name = this.name,
        coordinateLatitude = this.coordinates.latitude.toDouble(),
        coordinateLongitude = this.coordinates.longitude.toDouble(),
        historyPointType = HistoryPoint.Type.POI,
    )

/**
 * Builds the route point for an address block; it carries the postal code and city instead of a
 * name, and both stay null when address is null.
 */
private fun AddressSubSection.toRouteSearchPoint() =
    RouteSearchPoint.Saved(
        addressPostalCode = this.address?.postalCode,
        addressCity = this.address?.city,
        coordinateLatitude = this.coordinates.latitude.toDouble(),
        coordinateLongitude = this.coordinates.longitude.toDouble(),
        historyPointType = HistoryPoint.Type.POI,
    )

/**
 * A null currentPosition only removes the distance label from the header; everything else is built
 * the same way.
 */
fun BusinessPoiDetails.toUiModel(
    context: Context,
    timeRepository: TimeRepository,
    currentPosition: LatLng?
): AroundMeCommercialCardUiState.Success {
    val headerSection = summary.toUiModel(timeRepository, currentPosition)
    val otherSections = mutableListOf<AroundMeCommercialCardUiModel>()
    // isLastSection flags the final index, or the final two indices when any SourceSection is
    // present; for example, with five sections including a source, indices 3 and 4 are flagged.
    // Indices count the full domain list, so sections that are later dropped still take up
    // positions.
    sections.mapIndexedNotNull { index, section ->
        val isLastSection =
            if (sections.any { it is SourceSection }) {
                index >= sections.lastIndex - 1
            } else {
                index >= sections.lastIndex
            }
        // A true flag gives SectionSeparator.SIMPLE and false gives MULTIPLE; a null result, such
        // as an ImmersiveSection, is simply not added.
        section.toUiModel(context, timeRepository, separator = isLastSection)?.let {
            otherSections.add(it)
        }
    }
    val routeSearchPoint = summary.toRouteSearchPoint()
    return AroundMeCommercialCardUiState.Success(
        header = headerSection,
        sections = otherSections,
        searchPoint = routeSearchPoint,
        pinInfo = pinInfo
    )
}

/**
 * Only reservation, presentation, service, equipment and custom sections receive a separator;
 * pictures and source sections ignore it. Equipment icons point to a bundled SVG asset named by
 * iconId. Immersive sections and any unmatched type map to null.
 */
private fun BusinessPoiSection.toUiModel(context: Context, timeRepository: TimeRepository, separator: Boolean) =
    when (this) {
        is ImmersiveSection -> null
        is ReservationSection -> AroundMeCommercialCardUiModel.ReservationSection(
            logoUrl,
            logoRedirectionLink,
            actions.map { it.toUiModel() },
            if (separator) SectionSeparator.SIMPLE else SectionSeparator.MULTIPLE,
        )

        is PicturesSection -> AroundMeCommercialCardUiModel.PhotoSection(picturesUrls)
        is PresentationSection -> AroundMeCommercialCardUiModel.PresentationSection(
            description,
            redirectionLink,
            if (separator) SectionSeparator.SIMPLE else SectionSeparator.MULTIPLE
        )

        is SourceSection -> AroundMeCommercialCardUiModel.SourceSection(name, description, linkLabel, url)
        is ServicesSection -> AroundMeCommercialCardUiModel.ServiceSection(services.map {
            // The service values are joined with Kotlin's default ", " separator into a single
            // line.
            ServiceUiModel(it.title, it.values.joinToString())
        },
            if (separator) SectionSeparator.SIMPLE else SectionSeparator.MULTIPLE
        )
        is EquipmentsSection -> AroundMeCommercialCardUiModel.EquipmentSection(equipments.map {
            // Use it.iconId or the name ?
            EquipmentUiModel("file:///android_asset/icons/${it.iconId}.svg", it.name)
        }, if (separator) SectionSeparator.SIMPLE else SectionSeparator.MULTIPLE
        )
        is CustomSection -> {
            // Unsupported subsections are dropped, but the CustomSection is still emitted even if
            // its list ends up empty.
            val list = subsections.mapNotNull {
                it.toUiModel(context, timeRepository)
            }
            AroundMeCommercialCardUiModel.CustomSection(
                list,
                if (separator) SectionSeparator.SIMPLE else SectionSeparator.MULTIPLE
            )
        }
        else -> null
    }

/**
 * Only address, rating and timetable subsections produce UI models; bullet, icon-text, key-value
 * and any other subsection types give null and are filtered out by the caller.
 */
private fun BusinessPoiSubSection.toUiModel(context: Context, timeRepository: TimeRepository) =
    when (this) {
        is AddressSubSection -> AroundMeCustomSectionUiModel.AddressSection(
            address?.toUiModel().orEmpty(), toRouteSearchPoint()
        )

        is RatingSubSection -> AroundMeCustomSectionUiModel.ReviewSection(
            rating.formatRating(),
            reviews.map {
                it.toUiModel(context)
            },
            numberOfReviews,
            redirectionLink
        )

        is TimeTableSubSection -> {
            // Both the descriptive sentence and the badge come from the same openingStatus; the
            // sentence uses nextChangeStatus as its reference instant.
            AroundMeCustomSectionUiModel.ScheduleSection(
                openingStatus.toUiModel(context, nextChangeStatus, timeRepository),
                openingStatus.toUiModel(timeRepository),
                timetable.map {
                    it.toUiModel(timeRepository)
                })
        }

        is BulletSection, is IconTextSubSection, is KeyValueSubSection -> null
        else -> null
    }

/**
 * Each range is formatted as "start - end", and a null range list stays null. The day is flagged
 * as today by comparing it with the current weekday in the system default zone.
 */
private fun TimeTableSubSection.TimetableDay.toUiModel(timeRepository: TimeRepository): TimetableDayUiModel =
    TimetableDayUiModel(
        dayOfWeek,
        openTimeRanges?.map { "${it.start} - ${it.end}" },
        dayOfWeek == timeRepository.nowInstant().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
    )

/**
 * Labels appear in a fixed order: category, distance, price, rating and schedule badge, and each
 * is skipped when its source is null. The actions list is Call first, then OpenUrl.
 */
private fun BusinessPoiSummary.toUiModel(timeRepository: TimeRepository, position: LatLng?): AroundMeCommercialCardHeaderUiModel {
    val infoLabels = buildList {
        category?.let { add(AroundMeCommercialInfo.InfoLabel(it)) }

        position?.let {
            (Coordinates.computeLength(position, coordinates) / 1000).formatDistance()?.let {
                add(AroundMeCommercialInfo.InfoLabel(it))
            }
        }

        price?.let {
            add(AroundMeCommercialInfo.InfoLabel(it.formatPrice()))
        }

        rating?.let {
            add(AroundMeCommercialInfo.InfoLabel(it.formatRating(), R.drawable.ic_best_rating))
        }

        openingStatus?.let {
            add(AroundMeCommercialInfo.SchedulesLabel(it.toUiModel(timeRepository)))
        }

    }
    val callToActions = buildList {
        phone?.let {
            add(CallToAction.Call(it.number))
        }
        website?.let {
            add(CallToAction.OpenUrl(it))
        }
    }
    return AroundMeCommercialCardHeaderUiModel(
        title = name,
        website = website,
        phone = phone?.toUiModel(),
        information = infoLabels,
        actions = callToActions
    )
}

/**
 * The fee type selects the colour; Free gets no price label, Increased and Standard pass theirs
 * through, and any other subtype gets plain black and no price model.
 */
private fun PhoneNumber.toUiModel(): PhoneNumberUiModel =
    when (this) {
        is PhoneNumber.Free -> PhoneNumberUiModel(
            PhoneNumberFee.free, number, PhoneNumberPriceUiModel(PhoneNumberFee.free, null)
        )

        is PhoneNumber.Increased -> PhoneNumberUiModel(
            PhoneNumberFee.increased,
            number,
            PhoneNumberPriceUiModel(PhoneNumberFee.increased, priceLabel),
        )

        is PhoneNumber.Standard -> PhoneNumberUiModel(
            SmartAlertColor.black50,
            number,
            PhoneNumberPriceUiModel(SmartAlertColor.black50, priceLabel),
        )

        else -> PhoneNumberUiModel(
            SmartAlertColor.black,
            number,
            null
        )
    }

/**
 * With no change instant, the sentence is just "open" or "closed". An open place always shows its
 * closing time. A closed place shows the time alone if it reopens today, the weekday and time if
 * it reopens within the next six days, and the day-month date and time if it reopens seven or more
 * days ahead. For example, with now on a Monday, a Wednesday reopening shows the weekday and the
 * next Monday shows the date.
 */
private fun OpeningStatus.toUiModel(
    context: Context,
    instant: Instant?,
    timeRepository: TimeRepository
): String {
    if (instant == null) {
        return when (this) {
            is OpeningStatus.Open ->
                context.getString(R.string.around_me_opening_status_open)
            is OpeningStatus.Closed ->
                context.getString(R.string.around_me_opening_status_closed)
        }
    }

    // Both dates use the device's default zone, so the "same day" and "seven days" checks follow
    // local calendar days, not 24-hour spans.
    val now = timeRepository.nowInstant().toLocalDateTime(TimeZone.currentSystemDefault()).date
    val changeDate = instant.toLocalDateTime(TimeZone.currentSystemDefault()).date
    return when (this) {
        is OpeningStatus.Open -> {
            context.getString(R.string.around_me_opening_status_closed_at)
                .format(instant.formatToTime())
        }

        is OpeningStatus.Closed -> {
            when {
                changeDate == now -> {
                    context.getString(R.string.around_me_opening_status_open_at)
                        .format(instant.formatToTime())
                }
                changeDate >= now.plus(7, DateTimeUnit.DAY) -> {
                    context.getString(R.string.around_me_opening_status_open_on_date)
                        .format(
                            instant.formatToDisplayDayMonth(),
                            instant.formatToTime()
                        )
                }
                else -> {
                    context.getString(R.string.around_me_opening_status_open_week)
                        .format(
                            changeDate.dayOfWeek.getDisplayName(
                                TextStyle.FULL,
                                Locale.getDefault()
                            ),
                            instant.formatToTime()
                        )
                }
            }
        }
    }
}

/**
 * The gap to nextChange is taken as an absolute value, so a change up to 30 minutes in the past
 * also triggers the "soon" style. For example, 10 minutes either side gives diff 10 min, which
 * falls in 0..<30. Exactly 30 minutes, or a null nextChange, gives the plain open or closed badge.
 */
fun OpeningStatus.toUiModel(timeRepository: TimeRepository): OpeningStatusUiModel {
    val diff = nextChange?.minus(timeRepository.nowInstant())?.absoluteValue
    return when (this) {
        is OpeningStatus.Open -> {
            if (diff != null && diff in 0.minutes..<30.minutes)
                OpeningStatusUiModel(
                    R.string.around_me_opening_status_closing_soon,
                    SmartAlertColor.carrotOrange10, SmartAlertColor.carrotOrange
                )
            else
                OpeningStatusUiModel(
                    R.string.around_me_opening_status_open,
                    SmartAlertColor.forestGreen10, SmartAlertColor.forestGreen
                )
        }

        is OpeningStatus.Closed -> {
            if (diff != null && diff in 0.minutes..<30.minutes)
                OpeningStatusUiModel(
                    R.string.around_me_opening_status_opening_soon,
                    SmartAlertColor.carrotOrange10, SmartAlertColor.carrotOrange
                )
            else
                OpeningStatusUiModel(
                    R.string.around_me_opening_status_closed,
                    SmartAlertColor.cadmiumRed10, SmartAlertColor.cadmiumRed
                )
        }
    }
}

/**
 * Street number and street form one group and postal code and city form another; null parts are
 * left out of their group, and the two groups are joined with ", ". For example, "12 rue X, 75001
 * Paris".
 */
private fun Address.toUiModel(): String =
    listOf(
        listOfNotNull(
            streetNumber,
            streetAddress,
        ).joinToString(" "),
        listOfNotNull(
            postalCode,
            city
        ).joinToString(" ")
    ).joinToString(", ")

/**
 * The rating is formatted and the author and short date are inserted into a localized line; the
 * message is passed through unchanged.
 */
private fun CustomerReview.toUiModel(context: Context): CustomerReviewUiModel =
    CustomerReviewUiModel(
        rating.formatRating(),
        context.getString(R.string.around_me_author).format(author, date.formatShortDate()),
        message
    )

private fun ReservationSection.Action.toUiModel() =
    ActionUiModel(title, redirectionLink)
