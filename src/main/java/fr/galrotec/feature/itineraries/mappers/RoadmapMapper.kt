/*
 * Turns an itinerary domain model and its departure and arrival search points into the roadmap
 * screen's UI state, and into a lighter model used when the roadmap is shared. RoadmapMapper holds
 * the Android Context and NetworkManager and passes them to top-level extension functions, each of
 * which builds one block: the header, the cost, the eco comparator, the disruptions, the
 * recommended route card and the ordered list of step models. Step mapping dispatches on the
 * concrete Step type. The step mappers share helpers for distance, duration, station counts and
 * icons. The share path reuses the same helpers with flags that hide map icons, the pricing link
 * and the buy-ticket button.
 */
package fr.galrotec.feature.itineraries.mappers

import android.content.Context
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.RecommendedRouteInfo
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapShareUiModel
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel
import fr.galrotec.library.core.manager.NetworkManager
import javax.inject.Inject
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import fr.galrotec.designcompose.components.DockingStationIconUiModel
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.designcompose.theme.VelibColor
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.AlightingEquipment
import fr.galrotec.domain.itineraries.model.ComfortInfo
import fr.galrotec.domain.itineraries.model.CrowdednessLevel
import fr.galrotec.domain.itineraries.model.EndPlatformMapping
import fr.galrotec.domain.itineraries.model.EndPlatformMappingDetail
import fr.galrotec.domain.itineraries.model.Entrance
import fr.galrotec.domain.itineraries.model.hasDetails
import fr.galrotec.domain.itineraries.model.segments
import fr.galrotec.domain.itineraries.model.step.AccessPoint
import fr.galrotec.domain.itineraries.model.step.AddressPoint
import fr.galrotec.domain.itineraries.model.step.DockingStationPoint
import fr.galrotec.domain.itineraries.model.step.HubPoint
import fr.galrotec.domain.itineraries.model.step.MicromobilityParkingZonePoint
import fr.galrotec.domain.itineraries.model.step.MicromobilityPoint
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.feature.itineraries.model.PositionInRail
import fr.galrotec.feature.itineraries.model.RailPositionDetailsUiModel
import fr.galrotec.feature.itineraries.model.RoadmapCrowdednessLevel
import fr.galrotec.feature.itineraries.model.RoadmapEcoComparatorUiModel
import fr.galrotec.feature.itineraries.model.RoadmapHeaderUiModel
import fr.galrotec.feature.itineraries.model.RoadmapItineraryCostUiModel
import fr.galrotec.feature.itineraries.model.RoadmapRailPositionUiModel
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel
import fr.galrotec.feature.itineraries.model.RouteDetailsUiModel
import fr.galrotec.feature.transit.converters.toLineIconUiModel
import fr.galrotec.feature.transit.converters.toTrafficSituationUiModel
import fr.galrotec.library.core.android.converters.getForegroundColor
import fr.galrotec.library.core.android.converters.getIconOutline
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.core.utils.secondsToMinutes

/**
 * Mapper to convert domain models to UI models for the Roadmap screen.
 */
class RoadmapMapper @Inject constructor(
    private val context: Context,
    private val networkManager: NetworkManager,
) {
    /**
     * Runs inside with(context), so every `this` passed in the arguments below is the injected
     * Context rather than the mapper.
     */
    internal fun convert(
        itinerary: ItineraryPlusPlus,
        departurePoint: RouteSearchPoint,
        arrivalPoint: RouteSearchPoint,
        isUserAccessibilityMode: Boolean,
        recommendedRoute: RecommendedRouteInfo?,
    ) = with(context) {
        // Absent parts stay null (disruptions, recommended route card, cost, eco comparator),
        // except the step list, which falls back to an empty list. Feedback is offered only when
        // feedbackUrl is neither null nor empty.
        RoadmapViewModel.RoadmapUiState.Success(
            header = itinerary.toRoadmapHeaderUiModel(this),
            roadmapDisruptions = itinerary.itineraryDisruptions?.toRouteDisruptionsUiModel(),
            recommendedRouteInfo = recommendedRoute?.toRecommendedRouteCardUiModel(),
            roadmapSteps = itinerary.itinerarySteps?.toRoadmapStepUiModels(
                context = this,
                departure = departurePoint,
                arrival = arrivalPoint,
            ) ?: emptyList(),
            itineraryCost = itinerary.toItineraryCostUiModel(
                networkManager = networkManager,
                context = this,
            ),
            ecoComparator = itinerary.toEcoComparatorUiModel(this),
            showFeedback = !itinerary.feedbackUrl.isNullOrEmpty(),
        )
    }

    /**
     * Share variant. It adds departure and arrival texts and icons, and leaves out disruptions,
     * the recommended route and feedback. It passes isTransportIntoStops and isShareItinerary as
     * true, so steps hide their map icons and the cost block hides both the pricing link and the
     * buy-ticket button. The starting and destination icons are only fallbacks: a MyLocation point
     * gets the location icon from resolveSearchPointIcon instead.
     */
    internal fun convertRoadmapShare(
        itinerary: ItineraryPlusPlus,
        departurePoint: RouteSearchPoint,
        arrivalPoint: RouteSearchPoint,
    ) = RoadmapShareUiModel(
        departureText = departurePoint.getSearchPointText(),
        departureIcon = departurePoint.resolveSearchPointIcon(R.drawable.route_search_ic_starting),
        arrivalText = arrivalPoint.getSearchPointText(),
        arrivalIcon = arrivalPoint.resolveSearchPointIcon(R.drawable.route_search_ic_destination),
        header = itinerary.toRoadmapHeaderUiModel(context),
        roadmapSteps = itinerary.itinerarySteps?.toRoadmapStepUiModels(
            context = context,
            departure = departurePoint,
            arrival = arrivalPoint,
            isTransportIntoStops = true,
        ) ?: emptyList(),
        itineraryCost = itinerary.toItineraryCostUiModel(
            networkManager = networkManager,
            context = context,
            isShareItinerary = true,
        ),
        ecoComparator = itinerary.toEcoComparatorUiModel(context),
    )
}

/**
 * Placeholder text for a missing eco comparator value; formatEmissionValue writes the same "- -"
 * inline.
 */
const val ECO_COMPARATOR_DEFAULT_VALUE = "- -"

/**
 * Joins distance and duration in step descriptions; formatStationsAndDuration writes the same " |
 * " inline.
 */
private const val SEPARATOR = " | "

//region Header
fun ItineraryPlusPlus.toRoadmapHeaderUiModel(context: Context) = RoadmapHeaderUiModel(
    steps = segments.toItinerarySteps(),
    duration = duration.formatSecondsToHoursMinutes(context),
    perturbationColor = itineraryDisruptions?.worstDisruptionLevel?.getForegroundColor(),
    details = RouteDetailsUiModel(
        cost = cost?.formatCost(),
        distance = lengthInKilometers.formatDistance(),
        isAccessible = isAccessible
    ),
    contentDescription = getHeaderContentDescription(context)
)
//endregion

//region Comfort
private fun toRoadmapCrowdednessLevel(comfortInfo: ComfortInfo): RoadmapCrowdednessLevel? =
    when (comfortInfo.crowdednessLevel) {
        // Each domain level maps one to one onto the UI scale, with LOW becoming MILD, AVERAGE
        // becoming MODERATE and MAXIMAL becoming EXTREME. A null level stays null.
        CrowdednessLevel.LOW -> RoadmapCrowdednessLevel.MILD
        CrowdednessLevel.AVERAGE -> RoadmapCrowdednessLevel.MODERATE
        CrowdednessLevel.HIGH -> RoadmapCrowdednessLevel.HIGH
        CrowdednessLevel.VERY_HIGH -> RoadmapCrowdednessLevel.VERY_HIGH
        CrowdednessLevel.MAXIMAL -> RoadmapCrowdednessLevel.EXTREME
        null -> null
    }.takeIf {
        // The mapped level survives only when isDisplayable is exactly true. For example, HIGH
        // with isDisplayable false or null yields null.
        comfortInfo.isDisplayable == true
    }
//endregion

//region Rail detail
private fun toRailPositionDetails(
    mappingDetail: EndPlatformMappingDetail,
    position: PositionInRail,
): RailPositionDetailsUiModel? {
    // Only a position flagged as best for getting off produces details. Every other position
    // yields null, and listOfNotNull in toRailPositionUiModel drops it.
    if (mappingDetail.isBestForOffboarding.not()) {
        return null
    }

    // The equipment icon is null when the position has no alighting equipment.
    val iconRes = mappingDetail.alightingEquipment?.getEquipmentIconRes()

    return RailPositionDetailsUiModel(
        position = position,
        equipmentIcon = iconRes,
    )
}

private fun EndPlatformMapping.toRailPositionUiModel(
    context: Context,
    backgroundColor: Int,
): RoadmapRailPositionUiModel {
    // Positions are checked in the order rear, middle, front. Both the list and the description
    // therefore run from the back of the train. For example, flagged rear and front positions give
    // BACK then FRONT.
    val details = listOfNotNull(
        rear?.let { toRailPositionDetails(it, PositionInRail.BACK) },
        middle?.let { toRailPositionDetails(it, PositionInRail.MIDDLE) },
        front?.let { toRailPositionDetails(it, PositionInRail.FRONT) },
    )
    // The localized separator is wrapped in spaces, giving "backLabel sep frontLabel". When no
    // position is flagged, both details and description are empty.
    val separator = context.getString(R.string.position_in_train_separator)
    val description = details.joinToString(" $separator ") {
        context.getRailPositionLabel(it)
    }
    // Color(Int) reads the line background as a packed ARGB integer.
    return RoadmapRailPositionUiModel(details, description, Color(backgroundColor))
}

private fun Context.getRailPositionLabel(detail: RailPositionDetailsUiModel): CharSequence {
    return getString(detail.position.label)
}
//endregion

//region Formats
private fun formatStationsAndDuration(
    context: Context,
    mode: BusinessMode,
    stationCount: Int,
    durationInSeconds: Int,
): String {
    // The when has no else branch. Every BusinessMode must fall into one of the three plural
    // families: metro stations, bus-style stops or train stations. A new mode needs a branch here
    // before this compiles.
    val resId = when (mode) {
        BusinessMode.METRO -> R.plurals.route_result_roadmap_subway_stations
        BusinessMode.TRAM,
        BusinessMode.CABLE,
        BusinessMode.BUS,
        BusinessMode.NOCTILIEN, -> R.plurals.route_result_roadmap_bus_stops
        BusinessMode.RER,
        BusinessMode.TRANSILIEN,
        BusinessMode.TER, -> R.plurals.route_result_roadmap_train_stations
    }
    // stationCount is passed twice: once to pick the plural form and once as the format argument.
    // For example, 4 with the metro plural gives that resource's plural text with 4 inserted.
    val count = context.resources.getQuantityString(resId, stationCount, stationCount)
    val duration = durationInSeconds.formatSecondsToHoursMinutes(context)
    return "$count | $duration"
}

/**
 * toInt truncates, so 12.9 shows as "12"; a null value shows as "- -".
 */
private fun formatEmissionValue(value: Double?): String = value?.toInt()?.toString() ?: "- -"
//endregion

//region Enums
private fun AlightingEquipment.getEquipmentIconRes(): Int = when (this) {
    AlightingEquipment.ELEVATOR -> R.drawable.ic_elevator
    AlightingEquipment.ESCALATOR -> R.drawable.ic_escalator
    AlightingEquipment.STAIRS -> R.drawable.ic_stairs
}

/**
 * The when has no else branch, so every subtype of the sealed RouteSearchPoint must be handled
 * here.
 */
fun RouteSearchPoint.getSearchPointText(): TextContent = when (this) {
    is RouteSearchPoint.MyLocation -> {
        TextContent.TextResource(R.string.route_search_my_location)
    }
    is RouteSearchPoint.Saved -> {
        // A saved address shows fullNameAddress when it is not blank. Any other saved point, or an
        // address with a blank full name, falls back to name, or "" when name is null.
        when {
            historyPointType == HistoryPoint.Type.ADDRESS && fullNameAddress.isNotBlank() -> {
                TextContent.TextString(fullNameAddress)
            }
            else -> TextContent.TextString(name.orEmpty())
        }
    }
}

/**
 * Only the current location replaces the icon; saved points keep the caller's fallback.
 */
fun RouteSearchPoint.resolveSearchPointIcon(@DrawableRes fallbackIcon: Int): Int {
    return when (this) {
        is RouteSearchPoint.MyLocation -> R.drawable.route_search_ic_location
        else -> fallbackIcon
    }
}

private fun getPictoIconRes(pictoType: AddressPoint.PictoType): Int = when (pictoType) {
    AddressPoint.PictoType.ARRIVAL_POINT -> R.drawable.ic_arrival_point
    AddressPoint.PictoType.PIN -> R.drawable.ic_departure_pin
}

/**
 * PIN is treated as the departure point throughout: here, in the address choice of mapAddressPoint
 * and in its isDeparture flag.
 */
private fun getPictoTitle(pictoType: AddressPoint.PictoType): TextContent = when (pictoType) {
    AddressPoint.PictoType.ARRIVAL_POINT -> {
        TextContent.TextResource(R.string.roadmap_address_point_arrival)
    }
    AddressPoint.PictoType.PIN -> {
        TextContent.TextResource(R.string.roadmap_address_point_departure)
    }
}

private fun isSavedArrivalPoint(
    addressPoint: AddressPoint,
    arrivalRouteSearchPoint: RouteSearchPoint,
): Boolean {
    // True only for the arrival picto when the user's arrival is a saved stop area, stop place or
    // bus stop. MyLocation fails the safe cast, leaves the type null and so gives false.
    val isArrivalPoint = addressPoint.pictoType == AddressPoint.PictoType.ARRIVAL_POINT
    val historyPointType = (arrivalRouteSearchPoint as? RouteSearchPoint.Saved)?.historyPointType
    val isStopPoint = historyPointType == HistoryPoint.Type.STOP_AREA ||
        historyPointType == HistoryPoint.Type.STOP_PLACE ||
        historyPointType == HistoryPoint.Type.BUS_STOP

    return isArrivalPoint && isStopPoint
}
//endregion

//region Cost
fun ItineraryPlusPlus.toItineraryCostUiModel(
    networkManager: NetworkManager,
    context: Context,
    isShareItinerary: Boolean = false,
): RoadmapItineraryCostUiModel? = cost?.let {
    // The whole cost block is null when the itinerary has no cost. The pricing link needs both NFC
    // availability from NetworkManager and a non-shared itinerary; the buy button depends only on
    // the latter. A null content description becomes an empty string.
    RoadmapItineraryCostUiModel(
        cost = it.formatCost(),
        costIcon = if (hasSpecialFare) {
            R.drawable.ic_tickets_special_fare
        } else {
            R.drawable.ic_tickets
        },
        showPricingUrl = networkManager.isNfcAvailable && isShareItinerary.not(),
        pricingUrl = R.string.roadmap_tickets_url,
        showBuyTicketButton = isShareItinerary.not(),
        contentDescription = getCostContentDescription(context) ?: "",
    )
}

/**
 * Returns null when the itinerary has no ecoComparator. energySpent comes from the itinerary's
 * calorie field, not from the comparator, and each missing value becomes "- -".
 */
fun ItineraryPlusPlus.toEcoComparatorUiModel(
    context: Context,
): RoadmapEcoComparatorUiModel? = ecoComparator?.let { comparator ->
    RoadmapEcoComparatorUiModel(
        carEmissions = formatEmissionValue(comparator.personalCarEmissions),
        transportEmissions = formatEmissionValue(comparator.transportEmissions),
        energySpent = formatEmissionValue(calorie),
        contentDescription = getEcoComparatorContentDescription(context),
    )
}
//endregion

//region Steps
fun List<Step>.toRoadmapStepUiModels(
    context: Context,
    departure: RouteSearchPoint,
    arrival: RouteSearchPoint,
    isBestDockingStation: Boolean = false,
    isTransportIntoStops: Boolean = false,
): List<RoadmapStepUiModel> = mapNotNull { step ->
    when (step) {
        is AddressPoint -> step.mapAddressPoint(context, departure, arrival)
        is AccessPoint -> step.mapAccessPoint(context)
        is DockingStationPoint -> step.mapDockingStationPoint(isBestDockingStation, context)
        is PersonalVehicleSegment -> step.mapPersonalVehicleSegment(context, isTransportIntoStops)
        is MicromobilityParkingZonePoint -> step.mapMicromobilityParkingZonePoint(context)
        is MicromobilityPoint -> step.mapMicromobilityPoint(context)
        is HubPoint -> step.mapHubPoint(context)
        is PublicTransportSegment -> step.mapPublicTransportSegment(context, isTransportIntoStops)
        is WalkSegment -> step.mapWalkSegment(context, isTransportIntoStops)
        is WheelSegment -> step.mapWheelSegment(context, isTransportIntoStops)
    }
}

/**
 * The address text comes from the search points, not from the step. ARRIVAL_POINT shows the
 * arrival search point and PIN the departure one, so the step reads as the location resource
 * whenever that point was MyLocation.
 */
private fun AddressPoint.mapAddressPoint(
    context: Context,
    departure: RouteSearchPoint,
    arrival: RouteSearchPoint,
) = RoadmapStepUiModel.AddressPoint(
    icon = getPictoIconRes(pictoType),
    title = getPictoTitle(pictoType),
    address = when (pictoType) {
        AddressPoint.PictoType.ARRIVAL_POINT -> arrival.getSearchPointText()
        AddressPoint.PictoType.PIN -> departure.getSearchPointText()
    },
    time = dateTime.formatToTime(),
    contentDescription = getContentDescription(context, departure, arrival),
    isDeparture = pictoType == AddressPoint.PictoType.PIN,
    isArrivalToPublicTransport = isSavedArrivalPoint(this, arrival),
)

/**
 * With a null entrance, the access number is null, every list is empty, and both isTouristic and
 * showDetails are false. The title still follows isEntrance.
 */
private fun AccessPoint.mapAccessPoint(context: Context) = RoadmapStepUiModel.AccessPoint(
    title = if (isEntrance)
        R.string.route_result_roadmap_entrance_title_at
    else
        R.string.route_result_roadmap_exit_title_at,
    accessNumber = entrance?.number,
    labels = entrance?.labels?.map(TextContent::TextString).orEmpty(),
    mentions = entrance?.mentions.orEmpty(),
    otherMentions = entrance?.otherMentions.orEmpty(),
    isTouristic = entrance?.type == Entrance.EntranceType.TOURISTIC,
    isEntrance = isEntrance,
    showDetails = entrance?.hasDetails() == true,
    contentDescription = getContentDescription(context),
)

/**
 * showSubscriptionButton mirrors the caller's isBestDockingStation. Both RoadmapMapper entry
 * points leave that flag at its default, false.
 */
private fun DockingStationPoint.mapDockingStationPoint(
    isBestDockingStation: Boolean,
    context: Context,
) = RoadmapStepUiModel.DockingStationPoint(
    name = name.displayName,
    providerColor = Color(provider.color),
    providerIconUrl = provider.iconUrl,
    time = dateTime.formatToTime(),
    isDeparture = isDeparture,
    showSubscriptionButton = isBestDockingStation,
    dockingStationIcons = buildDockingStationIcons(this),
    contentDescription = getContentDescription(context),
)

private fun buildDockingStationIcons(
    point: DockingStationPoint,
): List<DockingStationIconUiModel> {
    // A departure station shows the bikes that can be taken (mechanical and e-bike counts); an
    // arrival station shows free stands. Counts are truncated with toInt, so 7.0 becomes "7". Null
    // counts are omitted, so the list can be empty.
    return if (point.isDeparture) {
        listOfNotNull(
            point.mechanical?.let {
                DockingStationIconUiModel(
                    count = it.toInt().toString(),
                    color = VelibColor.mechanical,
                    icon = R.drawable.design_ic_bike,
                )
            },
            point.ebike?.let {
                DockingStationIconUiModel(
                    count = it.toInt().toString(),
                    color = VelibColor.electrical,
                    icon = R.drawable.design_ic_ebike,
                )
            },
        )
    } else {
        listOfNotNull(
            point.availableStands?.let {
                DockingStationIconUiModel(
                    count = it.toInt().toString(),
                    color = VelibColor.parking,
                    icon = R.drawable.ic_parking,
                )
            },
        )
    }
}

/**
 * The polyline falls back to Color.Magenta when it has no color of its own. The map icon is hidden
 * in share mode.
 */
private fun PersonalVehicleSegment.mapPersonalVehicleSegment(
    context: Context,
    isTransportIntoStops: Boolean,
) = RoadmapStepUiModel.PersonalVehicleSegment(
    icon = R.drawable.design_ic_bike,
    polylineColor = polyline.color?.let { Color(it) } ?: Color.Magenta,
    description = formatDistanceAndDuration(
        length = lengthInKilometers,
        duration = durationInSeconds.formatSecondsToHoursMinutes(context),
    ),
    showMapIcon = isTransportIntoStops.not(),
    contentDescription = getContentDescription(context),
)

private fun MicromobilityParkingZonePoint.mapMicromobilityParkingZonePoint(
    context: Context,
) = RoadmapStepUiModel.MicromobilityParkingZonePoint(
    providerColor = Color(provider.color),
    description = name.displayName,
    time = dateTime.formatToTime(),
    contentDescription = getContentDescription(context),
)

private fun MicromobilityPoint.mapMicromobilityPoint(
    context: Context,
) = RoadmapStepUiModel.MicromobilityPoint(
    providerName = provider.name,
    providerColor = Color(provider.color),
    providerIconUrl = provider.iconUrl,
    time = dateTime.formatToTime(),
    contentDescription = getContentDescription(context),
)

/**
 * A connection's duration is rendered in whole minutes through secondsToMinutes inside the
 * connection string, not with the hours and minutes format. Its polyline takes the arrival line's
 * background color.
 */
private fun HubPoint.mapHubPoint(
    context: Context,
) = RoadmapStepUiModel.HubPoint(
    name = name.displayName,
    description = formatDistanceAndDuration(
        length = lengthInKilometers,
        duration = context.getString(
            R.string.route_result_roadmap_connection,
            durationInSeconds.secondsToMinutes().toString(),
        ),
    ),
    time = dateTime.formatToTime(),
    polylineColor = Color(arrivalLine.backgroundColor),
    contentDescription = getContentDescription(context),
)

/**
 * stations holds both ends. The first entry is the departure and the last the arrival;
 * drop(1).dropLast(1) keeps only the intermediate stops, and size − 1 counts the hops. For
 * example, [A, B, C, D] gives departure A, arrival D, stations [B, C] and a station count of 3. A
 * null transit gives an empty transitId, and nextStops is always empty here.
 */
private fun PublicTransportSegment.mapPublicTransportSegment(
    context: Context,
    isTransportIntoStops: Boolean,
) = RoadmapStepUiModel.PublicTransportSegment(
    transitId = transit?.id.orEmpty(),
    lineIcon = line.toLineIconUiModel(isReplacementIcon = true),
    trafficSituationIcon = lineSituation?.assets?.iconType?.getIconOutline(),
    isAirConditioned = line.hasAirConditioning,
    polylineColor = Color(line.backgroundColor),
    departureStation = stations.firstOrNull().orEmpty(),
    departureTime = departureDateTime.formatToTime(),
    arrivalStation = stations.lastOrNull().orEmpty(),
    arrivalTime = arrivalDateTime.formatToTime(),
    direction = destinationName.displayName,
    trafficSituation = lineSituation?.toTrafficSituationUiModel(),
    hasSpecialFare = hasSpecialFare,
    railPosition = endPlatformMapping?.toRailPositionUiModel(context, line.backgroundColor),
    crowdednessLevel = comfort?.let { toRoadmapCrowdednessLevel(it) },
    nextStops = emptyList(),
    stationsLabel = formatStationsAndDuration(
        context = context,
        mode = line.mode,
        stationCount = stations.size - 1,
        durationInSeconds = durationInSeconds,
    ),
    stations = stations.drop(1).dropLast(1),
    displayArrivalStation = displayArrivalStation,
    isRoadmapShare = isTransportIntoStops,
)

/**
 * Uses the icon from getWalkIcon(picto), or the trimmed walking icon when that returns null.
 */
private fun WalkSegment.mapWalkSegment(
    context: Context,
    isTransportIntoStops: Boolean,
) = RoadmapStepUiModel.WalkSegment(
    icon = getWalkIcon(picto) ?: R.drawable.design_ic_walk_trimmed,
    description = formatDistanceAndDuration(
        length = lengthInKilometers,
        duration = durationInSeconds.formatSecondsToHoursMinutes(context),
    ),
    showMapIcon = isTransportIntoStops.not(),
    contentDescription = getContentDescription(context),
)

private fun WheelSegment.mapWheelSegment(
    context: Context,
    isTransportIntoStops: Boolean,
) = RoadmapStepUiModel.WheelSegment(
    providerColor = Color(provider.color),
    description = formatDistanceAndDuration(
        length = lengthInKilometers,
        duration = durationInSeconds.formatSecondsToHoursMinutes(context),
    ),
    showMapIcon = isTransportIntoStops.not(),
    contentDescription = getContentDescription(context),
)

/**
 * formatDistance returns null for a missing or non-positive length, and listOfNotNull then drops
 * it. For example, 0.35 with "5 min" gives "350 m | 5 min", while a null length gives just "5
 * min".
 */
private fun formatDistanceAndDuration(
    length: Double?,
    duration: String,
): String = listOfNotNull(length.formatDistance(), duration).joinToString(SEPARATOR)
//endregion

//region Recommended route
fun RecommendedRouteInfo.toRecommendedRouteCardUiModel(): TrafficSituationCardUiModel =
    TrafficSituationCardUiModel(
        title = TextContent.TextString(title),
        icon = R.drawable.ic_perturbation_notice,
        backgroundColor = TrafficSituationColor.lowFaded,
    )
//endregion
