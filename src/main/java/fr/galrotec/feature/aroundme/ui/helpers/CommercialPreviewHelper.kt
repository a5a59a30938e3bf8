/*
 * Builds fixed sample UI models for previewing the around-me commercial card: headers, photo and
 * presentation sections, schedules, phone numbers and customer reviews, plus a saved route point
 * and a business map pin. Every value is a top-level property with no logic beyond construction.
 * Many values are built from others: one header reuses freePhoneNumber, the schedule sections
 * share the four timetable days, and reviewSection gathers three reviews. Kotlin initializes a
 * file's top-level properties in textual order, so each composite is declared after the parts it
 * uses. Lorem text comes from the preview data sources, with their values joined by single spaces.
 */
package fr.galrotec.feature.aroundme.ui.helpers

import fr.galrotec.designcompose.theme.PhoneNumberFee
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.tooling.preview.datasource.LongLoremIpsum
import fr.galrotec.designcompose.tooling.preview.datasource.MediumLoremIpsum
import fr.galrotec.designcompose.tooling.preview.datasource.ShortLoremIpsum
import fr.galrotec.designcompose.tooling.preview.datasource.SmallLoremIpsum
import fr.galrotec.domain.aroundme.model.BusinessPoiPinInfo
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardHeaderUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.feature.aroundme.model.AroundMeCustomSectionUiModel
import fr.galrotec.feature.aroundme.model.CustomerReviewUiModel
import fr.galrotec.feature.aroundme.model.OpeningStatusUiModel
import fr.galrotec.feature.aroundme.model.PhoneNumberPriceUiModel
import fr.galrotec.feature.aroundme.model.PhoneNumberUiModel
import fr.galrotec.feature.aroundme.model.TimetableDayUiModel
import fr.galrotec.library.core.geo.LatLng
import kotlinx.datetime.DayOfWeek

/**
 * The same fee colour drives both the number text and the price background, while priceLabel is
 * null, so the price block has a colour but no text. headerWithPhoneClosingSoon uses this value.
 */
internal val freePhoneNumber = PhoneNumberUiModel(
    textColor = PhoneNumberFee.free,
    number = "0 801000 000",
    price = PhoneNumberPriceUiModel(
        bgColor = PhoneNumberFee.free,
        priceLabel = null,
    ),
)

/**
 * The only header here that sets website and phone explicitly. Its information holds three
 * InfoLabels (cuisine, price range, rating with an icon) and then a SchedulesLabel. The
 * closing-soon status pairs carrotOrange10 as background with carrotOrange for the icon, and the
 * other headers follow the same pairing pattern.
 */
internal val headerWithPhoneClosingSoon = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
    website = null,
    phone = freePhoneNumber,
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = "Cuisine italienne",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "10–20€",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "4,5/5",
            icon = R.drawable.ic_best_rating,
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closing_soon,
                bgColor = SmartAlertColor.carrotOrange10,
                iconColor = SmartAlertColor.carrotOrange,
            ),
        ),
    ),
)

/**
 * The same header with the cuisine label left out, leaving price, rating and schedule. It previews
 * a header that is missing one info item.
 */
internal val headerPriceClosingSoon = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = "10–20€",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "4,5/5",
            icon = R.drawable.ic_best_rating,
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closing_soon,
                bgColor = SmartAlertColor.carrotOrange10,
                iconColor = SmartAlertColor.carrotOrange,
            ),
        ),
    ),
)

/**
 * The price label is left out here, leaving cuisine, rating and schedule.
 */
internal val headerCuisineRatingClosingSoon = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = "Cuisine italienne",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "4,5/5",
            icon = R.drawable.ic_best_rating,
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closing_soon,
                bgColor = SmartAlertColor.carrotOrange10,
                iconColor = SmartAlertColor.carrotOrange,
            ),
        ),
    ),
)

/**
 * The rating label is left out here, so no InfoLabel carries an icon.
 */
internal val headerCuisinePriceClosingSoon = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = "Cuisine italienne",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "10–20€",
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closing_soon,
                bgColor = SmartAlertColor.carrotOrange10,
                iconColor = SmartAlertColor.carrotOrange,
            ),
        ),
    ),
)

/**
 * The labels are the same as in the full headers, and the status colours stay orange. Only the
 * status string changes to opening-soon, so both "soon" states share the carrotOrange pair.
 */
internal val headerOpeningSoon = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = "Cuisine italienne",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "10–20€",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "4,5/5",
            icon = R.drawable.ic_best_rating,
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_opening_soon,
                bgColor = SmartAlertColor.carrotOrange10,
                iconColor = SmartAlertColor.carrotOrange,
            ),
        ),
    ),
)

/**
 * A closed status uses the cadmiumRed pair. The schedule sections below keep this same mapping:
 * open is green, opening or closing soon is orange, and closed is red.
 */
internal val headerClosed = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = "Cuisine italienne",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "10–20€",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "4,5/5",
            icon = R.drawable.ic_best_rating,
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closed,
                bgColor = SmartAlertColor.cadmiumRed10,
                iconColor = SmartAlertColor.cadmiumRed,
            ),
        ),
    ),
)

/**
 * The open status uses the forestGreen pair, and all four info labels are present.
 */
internal val headerOpen = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = "Cuisine italienne",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "10–20€",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "4,5/5",
            icon = R.drawable.ic_best_rating,
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_open,
                bgColor = SmartAlertColor.forestGreen10,
                iconColor = SmartAlertColor.forestGreen,
            ),
        ),
    ),
)

/**
 * Only the title is passed, so information, website and phone take whatever defaults
 * AroundMeCommercialCardHeaderUiModel declares.
 */
internal val headerBare = AroundMeCommercialCardHeaderUiModel(
    title = "La Félicità",
)

/**
 * The title joins the MediumLoremIpsum values and the first label joins the ShortLoremIpsum
 * values. This gives longer strings than the fixed headers. Price, rating and the open status
 * match headerOpen.
 */
internal val headerLoremOpen = AroundMeCommercialCardHeaderUiModel(
    title = MediumLoremIpsum().values.joinToString(" "),
    information = listOf(
        AroundMeCommercialInfo.InfoLabel(
            text = ShortLoremIpsum().values.joinToString(" "),
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "10–20€",
        ),
        AroundMeCommercialInfo.InfoLabel(
            text = "4,5/5",
            icon = R.drawable.ic_best_rating,
        ),
        AroundMeCommercialInfo.SchedulesLabel(
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_open,
                bgColor = SmartAlertColor.forestGreen10,
                iconColor = SmartAlertColor.forestGreen,
            ),
        ),
    ),
)

//
// Photos Sections
//
internal val photoSectionSingle =
    AroundMeCommercialCardUiModel.PhotoSection(
        photos = listOf(
            "https://cdn.sanity.io/images/cmba3ceb/production/ab668b8d2f6a043fcb315aa0ca8ef53d544da5b0-6455x4303.jpg?w=1536&h=1128&fit=crop&auto=format",
        ),
    )

/**
 * Two photos, the first being the same entry used in photoSectionSingle.
 */
internal val photoSectionTwo =
    AroundMeCommercialCardUiModel.PhotoSection(
        photos = listOf(
            "https://cdn.sanity.io/images/cmba3ceb/production/ab668b8d2f6a043fcb315aa0ca8ef53d544da5b0-6455x4303.jpg?w=1536&h=1128&fit=crop&auto=format",
            "https://cdn.sanity.io/images/cmba3ceb/production/046f113e1f9e80cdc6be0ad1437c358ab8deaad5-5760x4320.jpg?w=1536&h=1128&fit=crop&auto=format",
        ),
    )

/**
 * Eleven entries from several sources, including both photos of photoSectionTwo, which gives the
 * section more items than the single and two-photo cases.
 */
internal val photoSectionGallery =
    AroundMeCommercialCardUiModel.PhotoSection(
        photos = listOf(
            "https://cdn.sanity.io/images/cmba3ceb/production/2d8cb1fe67bee05fdf55089f339a52a0f9e2455d-9319x6213.jpg?w=3072&h=1728&fit=crop&auto=format",
            "https://cdn.sanity.io/images/cmba3ceb/production/ab668b8d2f6a043fcb315aa0ca8ef53d544da5b0-6455x4303.jpg?w=1536&h=1128&fit=crop&auto=format",
            "https://cdn.sanity.io/images/cmba3ceb/production/046f113e1f9e80cdc6be0ad1437c358ab8deaad5-5760x4320.jpg?w=1536&h=1128&fit=crop&auto=format",
            "https://lepetitglouton.fr/wp-content/uploads/2018/09/la-felicita-75013-5-1.jpggg",
            "https://lepetitglouton.fr/wp-content/uploads/2018/09/la-felicita-75013-5-1.jpg",
            "https://img-4.linternaute.com/oISyHI3Qnhrsgtrbf_IH8Bsscqg=/1667x/smart/ca4baf2f324f4d6a8c3d327e2593b0ac/ccmcms-linternaute/10819456.jpg",
            "https://cdn.sanity.io/images/cmba3ceb/production/9f327fa7824f2c996e992702ea81c55c09b62e87-2800x1312.jpg",
            "https://cdn.sanity.io/images/cmba3ceb/production/fc3f92fa7696a0282662954612f29adde3d04599-6480x4320.jpg?w=1536&h=1128&fit=crop&auto=format",
            "https://www.nachparis.de/wp-content/uploads/2019/11/la_felicita_foodhallen_parijs.jpg",
            "https://offloadmedia.feverup.com/parissecret.com/wp-content/uploads/2022/11/16125439/COUV-ARTICLES-1920x1080-24-1024x576.jpg",
            "https://www.urbansider.com/wp-content/uploads/Categories/Restaurants/lafelicita-aurelien-lemasson-unsplash-e1579976091987.jpg",
        ),
    )

//
// Presentation Sections
//
internal val presentationLongLorem =
    AroundMeCommercialCardUiModel.PresentationSection(
        content = LongLoremIpsum().values.joinToString(" "),
    )

/**
 * Uses the SmallLoremIpsum values instead of the long text, and leaves link at its default.
 */
internal val presentationShortLorem =
    AroundMeCommercialCardUiModel.PresentationSection(
        content = SmallLoremIpsum().values.joinToString(" "),
    )

/**
 * The same long lorem content as presentationLongLorem, plus a non-null link.
 */
internal val presentationLinkLorem =
    AroundMeCommercialCardUiModel.PresentationSection(
        content = LongLoremIpsum().values.joinToString(" "),
        link = "https://wwww.linktest.com",
    )

/**
 * A saved point of type POI whose coordinates equal those of businessPoiPin, so the route point
 * and the map pin describe the same place.
 */
internal val routeSearchSavedVenezia =
    RouteSearchPoint.Saved(
        name = "Venezia",
        historyPointType = HistoryPoint.Type.POI,
        coordinateLatitude = 48.8388683,
        coordinateLongitude = 2.3789928,
    )

/**
 * The pin is identified by the category string "restaurant" and the coordinates. brandLogo is
 * null, so no logo is provided.
 */
internal val businessPoiPin =
    BusinessPoiPinInfo(
        categoryIconId = "restaurant",
        coordinates =
            LatLng(
                latitude = 48.8388683,
                longitude = 2.3789928,
            ),
        brandLogo = null,
    )

/**
 * An empty openTimeRanges list means this day carries no open range at all. scheduleOpensMarch
 * reuses it for every day.
 */
internal val timetableMonday =
    TimetableDayUiModel(
        dayOfWeek = DayOfWeek.MONDAY,
        openTimeRanges = listOf(),
    )

/**
 * A single range. The ranges are preformatted display strings, not parsed times.
 */
internal val timetableTuesday =
    TimetableDayUiModel(
        dayOfWeek = DayOfWeek.TUESDAY,
        openTimeRanges = listOf("08:00 - 18:00"),
    )

/**
 * Two ranges split around midday. This is the only timetable day that sets isHighlighted to true.
 */
internal val timetableWednesday =
    TimetableDayUiModel(
        dayOfWeek = DayOfWeek.WEDNESDAY,
        openTimeRanges = listOf("08:00 - 12:00", "14:00 - 18:00"),
        isHighlighted = true,
    )

/**
 * Three ranges, where the last one ends at 01:30, which is earlier than its 20:00 start. The
 * strings are shown as given, so nothing here checks that a range ends after it starts.
 */
internal val timetableThursday =
    TimetableDayUiModel(
        dayOfWeek = DayOfWeek.THURSDAY,
        openTimeRanges = listOf("08:00 - 12:00", "14:00 - 18:00", "20:00 - 01:30"),
    )

/**
 * A closed status whose label points to the next opening at 20:00, which matches the start of
 * Thursday's third range. This section and the four after it share the same list of the four
 * timetable values.
 */
internal val scheduleOpensAt20 =
    AroundMeCustomSectionUiModel.ScheduleSection(
        openingLabel = "Ouvre à 20:00",
        openingStatus =
            OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closed,
                iconColor = SmartAlertColor.cadmiumRed,
                bgColor = SmartAlertColor.cadmiumRed10,
            ),
        timetable =
            listOf(
                timetableMonday,
                timetableTuesday,
                timetableWednesday,
                timetableThursday,
            ),
    )

/**
 * An open status with closing at 18:00, which matches the end of the Tuesday and Wednesday ranges.
 * It has green colours.
 */
internal val scheduleClosesAt18 =
    AroundMeCustomSectionUiModel.ScheduleSection(
        openingLabel = "Ferme à 18:00",
        openingStatus =
            OpeningStatusUiModel(
                text = R.string.around_me_opening_status_open,
                iconColor = SmartAlertColor.forestGreen,
                bgColor = SmartAlertColor.forestGreen10,
            ),
        timetable =
            listOf(
                timetableMonday,
                timetableTuesday,
                timetableWednesday,
                timetableThursday,
            ),
    )

/**
 * A closed status whose label names a later day and time. It uses the same red pair and the same
 * timetable as scheduleOpensAt20.
 */
internal val scheduleOpensThursday =
    AroundMeCustomSectionUiModel.ScheduleSection(
        openingLabel = "Ouvre jeudi à 8:00",
        openingStatus =
            OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closed,
                iconColor = SmartAlertColor.cadmiumRed,
                bgColor = SmartAlertColor.cadmiumRed10,
            ),
        timetable =
            listOf(
                timetableMonday,
                timetableTuesday,
                timetableWednesday,
                timetableThursday,
            ),
    )

/**
 * The same label as scheduleClosesAt18, but the status string and colours switch to the orange
 * closing-soon pair.
 */
internal val scheduleClosingSoon =
    AroundMeCustomSectionUiModel.ScheduleSection(
        openingLabel = "Ferme à 18:00",
        openingStatus =
            OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closing_soon,
                iconColor = SmartAlertColor.carrotOrange,
                bgColor = SmartAlertColor.carrotOrange10,
            ),
        timetable =
            listOf(
                timetableMonday,
                timetableTuesday,
                timetableWednesday,
                timetableThursday,
            ),
    )

/**
 * The same label as scheduleOpensAt20, but with the opening-soon status and orange colours instead
 * of red.
 */
internal val scheduleOpensAt20Soon =
    AroundMeCustomSectionUiModel.ScheduleSection(
        openingLabel = "Ouvre à 20:00",
        openingStatus =
            OpeningStatusUiModel(
                text = R.string.around_me_opening_status_opening_soon,
                iconColor = SmartAlertColor.carrotOrange,
                bgColor = SmartAlertColor.carrotOrange10,
            ),
        timetable =
            listOf(
                timetableMonday,
                timetableTuesday,
                timetableWednesday,
                timetableThursday,
            ),
    )

/**
 * Each day is a copy of timetableMonday with only dayOfWeek changed. All four days therefore have
 * empty ranges and keep Monday's isHighlighted value, which matches a closed status whose next
 * opening falls beyond the listed week.
 */
internal val scheduleOpensMarch =
    AroundMeCustomSectionUiModel.ScheduleSection(
        openingLabel = "Ouvre le 10 mars à 08:00",
        openingStatus =
            OpeningStatusUiModel(
                text = R.string.around_me_opening_status_closed,
                iconColor = SmartAlertColor.cadmiumRed,
                bgColor = SmartAlertColor.cadmiumRed10,
            ),
        timetable =
            listOf(
                timetableMonday,
                timetableMonday.copy(dayOfWeek = DayOfWeek.TUESDAY),
                timetableMonday.copy(dayOfWeek = DayOfWeek.WEDNESDAY),
                timetableMonday.copy(dayOfWeek = DayOfWeek.THURSDAY),
            ),
    )

/**
 * The price is null here, unlike the other phone values, so this number carries only an
 * unknown-fee text colour and no price block.
 */
internal val unknownFeePhone =
    PhoneNumberUiModel(
        textColor = PhoneNumberFee.unknown,
        number = "01 00 00 00 00",
        price = null,
    )

/**
 * The increased fee colours both the text and the price background. The "\n" in priceLabel splits
 * the service charge and the call price onto two lines.
 */
internal val increasedFeePhone =
    PhoneNumberUiModel(
        textColor = PhoneNumberFee.increased,
        number = "0 801000 000",
        price =
            PhoneNumberPriceUiModel(
                bgColor = PhoneNumberFee.increased,
                priceLabel = "Service 0.32 € /appel\n+ prix appel",
            ),
    )

/**
 * Both colours come from SmartAlertColor.black50 rather than a PhoneNumberFee value. The fully
 * qualified name refers to the same SmartAlertColor imported above.
 */
internal val freeServicePhone =
    PhoneNumberUiModel(
        textColor = fr.galrotec.designcompose.theme.SmartAlertColor.black50,
        number = "0 801000 000",
        price =
            PhoneNumberPriceUiModel(
                bgColor = fr.galrotec.designcompose.theme.SmartAlertColor.black50,
                priceLabel = "Service gratuit\n+ prix appel",
            ),
    )

/**
 * Declared without a visibility modifier, so it is public, while the other two reviews are
 * private. Its message joins the SmallLoremIpsum values.
 */
val customerReview1 =
    CustomerReviewUiModel(
        rating = "4/5",
        title = "Utilisateur anonyme, le 17/02/2025",
        message = SmallLoremIpsum().values.joinToString(" "),
    )

/**
 * Private, so this review is reachable only through reviewSection. It has a 3/5 rating and the
 * same lorem message source as the others.
 */
private val reviewJeanne =
    CustomerReviewUiModel(
        rating = "3/5",
        title = "Jeanne A, le 16/02/2025",
        message = SmallLoremIpsum().values.joinToString(" "),
    )

/**
 * Also private. Its 1/5 rating gives the list a low score next to the 4/5 and 3/5 ones.
 */
private val reviewFrancois =
    CustomerReviewUiModel(
        rating = "1/5",
        title = "François, le 20/01/2025",
        message = SmallLoremIpsum().values.joinToString(" "),
    )

/**
 * The numberOfReviews value of 123 and the rating "4.5/5" are set directly rather than computed
 * from the list. For example, the three listed ratings of 4, 3 and 1 average about 2.7, and the
 * list holds 3 reviews, not 123. The rating here also uses a dot, while the header labels write
 * "4,5/5" with a comma.
 */
internal val reviewSection =
    AroundMeCustomSectionUiModel.ReviewSection(
        rating = "4.5/5",
        reviews =
            listOf(
                customerReview1,
                reviewJeanne,
                reviewFrancois,
            ),
        numberOfReviews = 123,
    )
