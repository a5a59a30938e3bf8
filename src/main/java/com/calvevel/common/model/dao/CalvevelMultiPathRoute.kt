/*
 * Wraps one route option for a single transport mode and derives what a route screen reads from
 * it: labels, durations, prices and links come straight from the wrapped MultiPathRoute, and the
 * vehicle kind is decoded once from the mode string. Map geometry is built at construction from
 * the route's feature-collection sections, and it feeds the bounding box and the longest-feature
 * search. A road book is merged in later through setRoadBook, which annotates its actions in place
 * and stores them. detailedRoadBookActions is cached on first read, so reading it before
 * setRoadBook fixes it to an empty list.
 */
package com.calvevel.common.model.dao

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.utils.CalvevelDensity
import com.calvevel.common.model.json.elevation.ElevationJson
import com.calvevel.common.model.json.geojson.CalvevelFeature
import com.calvevel.common.model.json.geojson.CalvevelFeatureCollection
import com.calvevel.common.model.Vehicle
import com.calvevel.common.model.dao.multipath.MultiPathRoute
import com.calvevel.common.model.dao.multipath.MultiPathRouteProviderAsset
import com.calvevel.common.model.dao.multipath.MultiPathRouteProviderInfo
import com.calvevel.common.model.dao.multipath.MultipathSecondarySortingPriority
import com.calvevel.common.model.dao.roadbook.RoadBook
import com.calvevel.common.model.dao.roadbook.RoadBookAction
import com.calvevel.common.model.dao.roadbook.RoadBookSection
import com.calvevel.common.model.dao.roadbook.RoadBookSummary
import com.calvevel.common.util.json.route.Price
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Parcelable and serializable, but vehicle, detailedRoadBookActions and boundingBox are lazy and
 * excluded from both, so they are recomputed from the restored fields after a round trip.
 */
@Suppress("MemberVisibilityCanBePrivate")
@Parcelize
@Serializable
data class CalvevelMultiPathRoute(
    val transportMode: String = "",
    var route: MultiPathRoute? = null,
    var roadBookActions: List<RoadBookAction>? = null,
    var roadBookElevation: ElevationJson? = null,
    var roadBookSummary: RoadBookSummary? = null,
    val sections: List<CalvevelMultiPathSection> = emptyList(),
    var requestIndex: Int = 0,
    var indexInRequest: Int = 0,
) : Parcelable {
    /**
     * Derives sections from the route; with includePolyline false, sections stay empty, so
     * boundingBox is built from no points and longestFeature is null.
     */
    @Suppress("unused")
    constructor(transportMode: String, route: MultiPathRoute?, includePolyline: Boolean = true) : this(
        transportMode,
        route,
        null,
        null,
        null,
        sectionsOf(route, includePolyline)
    )

    val title: String? get() = route?.getTitle()
    val titleColor: String? get() = route?.getTitleColor()
    val icon: String? get() = route?.icon

    private fun labelAt(idx: Int): String? = route?.getLabel(idx)
    private fun labelColorAt(idx: Int): String? = route?.getLabelColor(idx)

    val departureDateTime: String? get() = route?.departureDateTime
    val arrivalDateTime: String? get() = route?.arrivalDateTime
    val detailsLinkUrl: String? get() = route?.detailsLink
    val webLinkUrl: String? get() = route?.webLink?.appMobileLink
    val deepLinkUrl: String? get() = route?.deepLink?.appLink
    val priceLabel: String? get() = minPriceLabel
    val subtitle1: String? get() = labelAt(0)
    val subtitleColor1: String? get() = labelColorAt(0)
    val subtitle2: String? get() = labelAt(1)
    val subtitleColor2: String? get() = labelColorAt(1)
    val subtitle3: String? get() = labelAt(2)
    val subtitleColor3: String? get() = labelColorAt(2)
    /**
     * -1 marks a missing route, which hasRoute treats as no route because it requires a length
     * above zero.
     */
    val routeDuration: Int get() = route?.getTime() ?: -1
    val routeDurationLabel: String? get() = route?.getTimeLabel()
    val modeInfo: String? get() = route?.modeInfo
    val routeLength: Int get() = route?.getLength() ?: -1
    /**
     * A missing route and a route with a null label both yield an empty string, so this never
     * returns null.
     */
    val routeLengthLabel: String? get() = route?.getLengthLabel() ?: ""

    val routeLowEmission: Double? get() = route?.getLowEmission()
    val routeLowEmissionLabel: String? get() = route?.getRouteLowEmissionLabel()
    val routeType: String get() = route?.routeType ?: ""
    val price: Price? get() = route?.price
    val actionLabel: String? get() = route?.actionLabel

    val numberOfSections: Int get() = sections.size

    /**
     * NONE comes from any transportMode string the vehicle mapping does not recognise.
     */
    val canShowSteps: Boolean get() = vehicle !== Vehicle.NONE
    val isCar: Boolean get() = vehicle === Vehicle.CAR

    /**
     * Public bikes are left out, unlike private bikes.
     */
    val mayDisplayAlternatives: Boolean get() = isCar || isMotorbike || isScooter || isPrivateBike

    @IgnoredOnParcel
    @Transient
    val vehicle: Vehicle by lazy {
        // Several strings can map to one kind, e.g. "donkey" and "bss" both give PUBLIC_BIKE;
        // matching is exact and case-sensitive.
        when (transportMode) {
            "car" -> Vehicle.CAR
            "donkey", "bss" -> Vehicle.PUBLIC_BIKE
            "coup", "cityscoot" -> Vehicle.SCOOTER
            "bike" -> Vehicle.PRIVATE_BIKE
            "motorbike" -> Vehicle.MOTOR_BIKE
            "parkandride" -> Vehicle.CAR_TC_MIX
            "tc" -> Vehicle.PUBLIC_TRANSPORT
            "walk" -> Vehicle.PEDESTRIAN
            "train" -> Vehicle.TRAIN
            else -> Vehicle.NONE
        }
    }

    val isPublicBike: Boolean get() = vehicle === Vehicle.PUBLIC_BIKE
    val isPrivateBike: Boolean get() = vehicle === Vehicle.PRIVATE_BIKE
    val isMotorbike: Boolean get() = vehicle === Vehicle.MOTOR_BIKE
    val isScooter: Boolean get() = vehicle === Vehicle.SCOOTER
    val isPublicTransport: Boolean get() = vehicle === Vehicle.PUBLIC_TRANSPORT
    val isCarPublicTransportMix: Boolean get() = vehicle === Vehicle.CAR_TC_MIX
    val isPedestrian: Boolean get() = vehicle === Vehicle.PEDESTRIAN
    val isTrain: Boolean get() = vehicle === Vehicle.TRAIN
    val isRouteConfigurable: Boolean get() = isCar || isMotorbike

    fun gpsLabel(): String? = route?.gpsRouteData?.label

    val canUseGps: Boolean get() = route?.gpsRouteData != null

    fun hasRoute(): Boolean = route != null && routeLength > 0

    fun setRoadBook(roadBook: RoadBook) {
        // Carries across section boundaries, so the last action of one section decides whether the
        // next section's first action may be marked as a vehicle change.
        var isFirstActionSkipped = false
        val calvevelRoadBookActions = roadBook
            .roadBookSections
            .flatMapIndexed { index: Int, section: RoadBookSection ->
                section.actions.flatMapIndexed { actionIndex: Int, action: RoadBookAction ->
                    val isFirstAction = actionIndex == 0
                    // Each action is changed in place, and the list that results holds the same
                    // objects as the road book.
                    val skipVehicleChange = prepareRoadBookAction(
                        isFirstAction,
                        action,
                        section,
                        index,
                        isFirstActionSkipped,
                    )

                    // Becomes true when the action just handled was a waypoint, e.g. a section
                    // ending in a WAYPOINT stops the following section's first action from being
                    // flagged.
                    isFirstActionSkipped = skipVehicleChange

                    listOf(action)
                }
            }

        // The three fields are assigned only after every action is prepared.
        roadBookSummary = roadBook.summary
        roadBookElevation = roadBook.elevation
        roadBookActions = calvevelRoadBookActions
    }

    @VisibleForTesting
    fun prepareRoadBookAction(
        isFirst: Boolean,
        action: RoadBookAction,
        roadBookSection: RoadBookSection,
        sectionIndex: Int,
        skipSection: Boolean,
    ): Boolean {
        // A waypoint action both blocks its own vehicle-change flag and, through the return value,
        // the flag of the next section's first action.
        val isSectionTransition = action.type === RoadBookAction.ActionType.WAYPOINT

        if (isFirst) {
            action.durationSectionLabel = roadBookSection.durationLabel
        }

        // Only sections at index 2 or later can get the flag, and only on their first action.
        if (isFirst && sectionIndex > 1 && !isSectionTransition && !skipSection) {
            action.vehicleChange = true
        }

        // Coordinates are set before mode and type, and the calls do not depend on each other's
        // results.
        setActionCoordinates(roadBookSection, action)

        action.mode = roadBookSection.mode

        // A START action that has an icon is relabelled as SECTION_START; one without an icon
        // stays START.
        if (action.type === RoadBookAction.ActionType.START && action.icon != null) {
            action.type = RoadBookAction.ActionType.SECTION_START
        }

        return isSectionTransition
    }

    @VisibleForTesting
    fun setActionCoordinates(roadBookSection: RoadBookSection, action: RoadBookAction) {
        val actionCoordinates = with(
            roadBookSection.polylineDefinition,
        ) {
            val actionIndex = action.polylineIndex

            // This return leaves setActionCoordinates itself, so on an empty polyline neither the
            // action nor its detailed steps get coordinates.
            if (isEmpty()) return
            // Indexes past the end of the polyline fall back to its last point
            if (actionIndex < size) this[actionIndex] else last()
        } as DoubleArray

        // The point is read in reverse, index 1 then index 0, matching GeoJSON's longitude-first
        // positions.
        action.coordinates = LatLng(actionCoordinates[1], actionCoordinates[0])
        // Detailed steps are resolved against the same section polyline by their own
        // polylineIndex.
        action.roadBookDetailedSteps.forEach {
            setActionCoordinates(roadBookSection, it)
        }
    }

    @Suppress("Deprecation")
    @Deprecated("rather use setRoadBook", ReplaceWith("setRoadBook(roadBook)"))
    fun setCalvevelRoute(roadBook: RoadBook) = setRoadBook(roadBook)

    fun setIndexes(requestIndex: Int, indexInRequest: Int) {
        this.requestIndex = requestIndex
        this.indexInRequest = indexInRequest
    }

    val providerInfo: MultiPathRouteProviderInfo?
        get() = route?.provider

    private fun findProviderAsset(platform: String): MultiPathRouteProviderAsset? =
        assets?.find { asset -> asset.platform == platform }

    /**
     * Looks for an asset whose platform is "android_" followed by the density label; null when
     * nothing matches or there are no assets.
     */
    fun getProviderImagesByDensity(densityDpi: Int): MultiPathRouteProviderAsset? =
        findProviderAsset(platformPrefix + CalvevelDensity.getDensityLabel(densityDpi))

    val hasImagesProvider: Boolean get() = assets?.isNotEmpty() ?: false

    /**
     * With handleDetailsLink true and a non-empty details link, that link wins; otherwise, or when
     * it is null or empty, the route's roadBookLink is used.
     */
    fun getRoadBookLinkUrl(handleDetailsLink: Boolean = false): String? {
        return (
                if (handleDetailsLink) detailsLinkUrl?.takeIf { it.isNotEmpty() } else null
                ) ?: route?.roadBookLink
    }


    @IgnoredOnParcel
    @Transient
    val detailedRoadBookActions: List<RoadBookAction> by lazy {
        // Cached on first access, so a later setRoadBook does not change this list.
        if (roadBookActions == null) {
            return@lazy emptyList()
        }
        // One counter runs over the whole list, so detailedStepNumber is unique and consecutive
        // across all actions.
        var index = 0
        return@lazy roadBookActions!!
            .map { action ->
                var roadBookDetailedSteps = action.roadBookDetailedSteps
                // An action with no detailed steps stands for itself and takes the next number.
                if (roadBookDetailedSteps.isEmpty()) {
                    action.detailedStepNumber = index
                    index += 1
                    roadBookDetailedSteps = listOf(action)
                } else {
                    // Steps replace their parent in the output and inherit its stepNumber, e.g. A
                    // without steps, then B with steps b1 and b2, gives A=0, b1=1, b2=2, and B
                    // itself is not listed.
                    val stepNumber = action.stepNumber
                    roadBookDetailedSteps.forEach { step ->
                        step.detailedStepNumber = index
                        step.stepNumber = stepNumber
                        index += 1
                    }
                }
                return@map roadBookDetailedSteps
            }.flatten()
    }

    @IgnoredOnParcel
    @Transient
    val boundingBox: GeoBounds by lazy {
        // Gathers every point of every section into one list, so the bounds span the whole route.
        val latLngs = sections.flatMap { it.latLngs }.flatten()
        GeoBounds(latLngs)
    }

    // Serialized, but not parcelled; defaults to the assets of the route's provider
    @IgnoredOnParcel
    private val assets: List<MultiPathRouteProviderAsset>? = providerInfo?.assets

    val longestFeature: CalvevelFeature?
        get() {
            // Each section is queried with the duration of the most recent feature found as its
            // offset, and the last section that returns a feature wins.
            var longestFeature: CalvevelFeature? = null
            var maxValue = 0
            var offset = 0
            sections.forEach {
                val feature = it.getLongestFeature(offset)
                if (feature != null) {
                    maxValue = feature.duration
                    longestFeature = feature
                }
                // When a section returns nothing, the offset keeps the earlier duration, e.g.
                // section 0 gives a 300 feature, section 1 is asked with 300 and returns null, so
                // section 0's feature is kept.
                offset = maxValue
            }
            return longestFeature
        }

    val isDetailedRoadBook: Boolean get() = !detailsLinkUrl.isNullOrEmpty()

    /**
     * Missing prices read as 0.0, so a route without a price is indistinguishable from a free one
     * here.
     */
    val minPriceValue: Double get() = price?.total?.value ?: 0.0
    val minMainPriceValue: Double get() = price?.main?.value ?: 0.0
    val minPriceLabel: String? get() = price?.total?.label
    val minMainPriceLabel: String? get() = price?.main?.label
    val isWithOuiSNCFCalendar: Boolean get() = route?.withOuiSNCFCalendar == true
    val secondarySortingPriority: MultipathSecondarySortingPriority? get() =
        route?.secondarySortingPriority

    companion object {
        private const val platformPrefix = "android_"
        private const val MODE_NONE = 0
        private const val MODE_FIRST = 1
        private const val MODE_SECOND = 2

        private fun sectionsOf(
            route: MultiPathRoute?,
            includePolyline: Boolean,
        ): List<CalvevelMultiPathSection> {
            // Dropping the route here is how includePolyline turns off all section geometry.
            val polyline = if (includePolyline) route else null
            // Only sections typed "FeatureCollection" are kept, and each is cast to
            // CalvevelFeatureCollection before wrapping.
            return polyline
                ?.routeSections
                ?.filter { "FeatureCollection" == it.type }
                ?.map { section -> CalvevelMultiPathSection(section as CalvevelFeatureCollection) }
                ?: emptyList()
        }
    }
}
