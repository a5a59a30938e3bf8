/*
 * Converts an itineraries response from the backend, paired with an id generator, into the domain
 * `Itineraries` model, with itineraries grouped by transport group and an optional subgroup.
 * `doConversion` first builds lookup tables of providers and lines by id. It then converts every
 * remote itinerary in response order, keeping a null in place of each one it cannot convert, so
 * the positional indexes carried by the metadata groups still point at the right entries. Each
 * itinerary converts its segments by dispatching on the remote segment subtype, and a single
 * segment that cannot be converted discards the whole itinerary. The private extension functions
 * are pure mappers; the only state they share is the injected `colorProvider`, which parses color
 * strings.
 */
package fr.galrotec.library.api.bff.itineraries.mapper

import android.graphics.Color

import fr.galrotec.domain.itineraries.model.AlightingEquipment
import fr.galrotec.domain.itineraries.model.ComfortInfo
import fr.galrotec.domain.itineraries.model.CrowdednessLevel
import fr.galrotec.domain.itineraries.model.CrowdednessType
import fr.galrotec.domain.itineraries.model.Destination
import fr.galrotec.domain.itineraries.model.EcoComparator
import fr.galrotec.domain.itineraries.model.ElementInfos
import fr.galrotec.domain.itineraries.model.Geometry
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.SegmentLine
import fr.galrotec.domain.itineraries.model.SegmentLineDirection
import fr.galrotec.domain.itineraries.model.TrainElement
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.itineraries.model.cost.ItineraryCostProfile
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.details.VehicleForHireSegmentDetails
import fr.galrotec.domain.itineraries.model.nextstops.SegmentNextStopParams
import fr.galrotec.domain.itineraries.model.perturbation.EventReason
import fr.galrotec.domain.itineraries.model.perturbation.ImpactLine
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import fr.galrotec.domain.itineraries.model.point.AccessPoint
import fr.galrotec.domain.itineraries.model.point.AddressPoint
import fr.galrotec.domain.itineraries.model.point.IsSegmentPoint
import fr.galrotec.domain.itineraries.model.point.MicromobilityPoint
import fr.galrotec.domain.itineraries.model.point.MicromobilitySpotPoint
import fr.galrotec.domain.itineraries.model.point.PublicTransportationStopPoint
import fr.galrotec.domain.itineraries.model.point.SelfServiceBicycleStationPoint
import fr.galrotec.domain.itineraries.model.point.StopPoint
import fr.galrotec.domain.itineraries.model.segment.BusSegment
import fr.galrotec.domain.itineraries.model.segment.MetroSegment
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.RailSegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.domain.itineraries.model.segment.TramwaySegment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.library.api.bff.generated.models.RemoteAccessibilityLevelV1
import fr.galrotec.library.api.bff.generated.models.RemoteCarboneDioxideEmissionsV1
import fr.galrotec.library.api.bff.generated.models.RemoteDisruptionLevelV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesV7
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryCostV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryEditorialConfigurationV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryMetadataGroupNameV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryMetadataGroupV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryMicromobilitySegmentV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryPersonalVehicleSegmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryPolylineV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryPublicTransportationCostProfileNameV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryPublicTransportationCostV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryPublicTransportationSegmentV1TransportMode
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryPublicTransportationSegmentV4
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryRentalCostProfileNameV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryRentalCostV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentAlightingEquipmentV2
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentComfortTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentPointV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentStopPointV2
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentPointTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentV6
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentVlsPointV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerarySegmentWalkPointV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryV6
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryVlsSegmentV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryVtcCostProfileNameV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryVtcCostV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryVtcSegmentV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryWalkSegmentV2
import fr.galrotec.library.api.bff.generated.models.RemoteLineV12
import fr.galrotec.library.api.bff.generated.models.RemotePriceV1
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2
import fr.galrotec.library.api.bff.generated.models.RemotePublicTransportationTrafficEventV1
import fr.galrotec.library.api.bff.generated.models.RemoteTrafficEventImpactV1
import fr.galrotec.library.api.bff.generated.models.RemoteTrafficEventReasonV1
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.domain.models.EditorialConfig
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.utils.IdGenerator

import java.util.Currency

import javax.inject.Inject

import timber.log.Timber

/**
 * Injected converter whose input is a pair: the remote response and an `IdGenerator` that turns
 * remote itinerary ids into the ids stored on the domain `Itinerary`. The output groups
 * itineraries first by `Itineraries.Group` and then by an optional `Itineraries.SubGroup`, where
 * the null key holds the group's main list.
 */
class RemoteItinerariesToRouteSearchResultConverter @Inject constructor(
    private val colorProvider: ColorProvider,
) : BaseConverter<Pair<RemoteItinerariesV7, IdGenerator>, Itineraries>() {

    /**
     * Runs the whole conversion in three steps that must keep this order: build the provider and
     * line tables, convert the itineraries, then resolve each metadata group's indexes against the
     * converted list. The later steps read the tables and the converted list built by the earlier
     * ones.
     */
    override fun doConversion(
        source: Pair<RemoteItinerariesV7, IdGenerator>,
    ): Itineraries {
        // The id generator is passed down to `toItinerary`, which is the only place it is used.
        val (response, idGenerator) = source
        val metadata = response.metadata

        // preparing mappings
        val providersById: MutableMap<String, Provider> = mutableMapOf()
        // Providers are converted once here so that segments can refer to them by id. If two
        // providers share an id, the later one in the response replaces the earlier one in the
        // map.
        for (remoteProvider in response.providers) {
            val provider = remoteProvider.toProvider()
            providersById[provider.id] = provider
        }

        // Lines are kept in their remote form because `toSegmentLine` copies fields from them
        // directly. As with providers, a duplicate id keeps the last line seen.
        val linesById: MutableMap<String, RemoteLineV12> = mutableMapOf()
        for (line in response.lines) {
            linesById[line.id] = line
        }

        // Keeps the same size and order as `response.itineraries`, with null wherever
        // `toItinerary` rejected an entry. Filtering the nulls out here would shift positions, so
        // metadata indexes would pick the wrong itineraries. For example, with remote itineraries
        // [A, B, C] where B fails, this list is [A, null, C] and index 2 still resolves to C.
        val itinerariesById: List<Itinerary?> = response.itineraries.map { remote ->
            remote.toItinerary(idGenerator, providersById, linesById)
        }

        // The transit alternatives from the metadata are used only when the
        // `RI_TRANSIT_ALTERNATIVES` feature flag is enabled; otherwise they are ignored even if
        // the response contains them.
        val transitAlternatives = when {
            FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.RI_TRANSIT_ALTERNATIVES) -> metadata.transitAlternatives
            else -> null
        }

        // Each metadata group becomes one entry of the result. Groups whose `toGroup` yields null,
        // meaning they have no name, are skipped by `mapNotNull`. If two metadata groups produce
        // equal keys, `toMap` keeps the later one.
        val itineraries: Map<Itineraries.Group, Map<Itineraries.SubGroup?, List<Itinerary>>> =
            metadata.groups.mapNotNull { remoteMetadataGroup ->
                val group = remoteMetadataGroup.toGroup() ?: return@mapNotNull null

                // Starts empty for each group. A group whose indexes all fail to resolve still
                // ends up in the result, with an empty inner map.
                val itinerariesGroups: MutableMap<Itineraries.SubGroup?, List<Itinerary>> = mutableMapOf()

                // Without `itinerariesIndexes` the null subgroup key is never written, so the
                // group has no main list.
                remoteMetadataGroup.itinerariesIndexes?.let { indexes ->
                    itinerariesGroups.addGroupItineraries(itinerariesById, null, indexes)
                }

                // Only the public transport group receives the alternatives, and they go under a
                // separate `WHEEL_TC` subgroup so they never mix with the group's main list under
                // the null key.
                if (transitAlternatives != null && remoteMetadataGroup.name == RemoteItineraryMetadataGroupNameV1.PUBLIC_TRANSPORT) {
                    itinerariesGroups.addGroupItineraries(
                        itinerariesById,
                        Itineraries.SubGroup(Itineraries.SubGroup.Id.WHEEL_TC),
                        transitAlternatives.itinerariesIndexes
                    )
                }

                group to itinerariesGroups
            }.toMap()

        // The editorial configuration is optional and stays null when the metadata has none.
        return Itineraries(
            uuid = metadata.uuid,
            trackingId = metadata.trackingId,
            editorialConfiguration = metadata.editorialConfiguration?.toEditorialConfig(),
            groupedItineraries = itineraries,
        )
    }

    /**
     * Builds the domain geometry from the polyline's `value` through `Geometry.from`; the
     * polyline's color is read separately by each details mapper.
     */
    private fun RemoteItineraryPolylineV1.toGeometry() = Geometry.from(value)

    /**
     * Returns null when the metadata group has no name, which makes `doConversion` drop the group.
     * The `when` has no else branch, so every value of the remote name enum must have a mapping
     * here for the code to compile.
     */
    private fun RemoteItineraryMetadataGroupV1.toGroup(): Itineraries.Group? {
        val groupId: Itineraries.Group.Id = when (name ?: return null) {
            RemoteItineraryMetadataGroupNameV1.BICYCLE -> Itineraries.Group.Id.BICYCLE
            RemoteItineraryMetadataGroupNameV1.CAR -> Itineraries.Group.Id.CAR
            RemoteItineraryMetadataGroupNameV1.KICKSCOOTER -> Itineraries.Group.Id.KICK_SCOOTER
            RemoteItineraryMetadataGroupNameV1.PUBLIC_TRANSPORT -> Itineraries.Group.Id.PUBLIC_TRANSPORT
            RemoteItineraryMetadataGroupNameV1.VTC -> Itineraries.Group.Id.VEHICLE_FOR_HIRE
            RemoteItineraryMetadataGroupNameV1.WALK -> Itineraries.Group.Id.WALK
        }
        return Itineraries.Group(
            id = groupId,
            trackingId = trackingId,
        )
    }

    /**
     * Returns null, which drops the itinerary from every group that indexes it, when any segment
     * fails to convert or when there are no segments at all.
     */
    private fun RemoteItineraryV6.toItinerary(
        idGenerator: IdGenerator,
        providersById: Map<String, Provider>,
        linesById: Map<String, RemoteLineV12>,
    ): Itinerary? {
        val remote = this
        val remoteSegments = remote.segments
        // `map` is inline, so the `return null` inside the lambda returns from `toItinerary`
        // itself. The first segment whose `toSegment` yields null therefore aborts the itinerary
        // immediately, instead of leaving a null inside the list.
        val segments = remoteSegments.map { it.toSegment(providersById, linesById) ?: return null }

        // An itinerary with an empty segment list is rejected as well, so every returned
        // `Itinerary` has at least one segment.
        if (segments.isEmpty()) return null

        // The domain id comes from the id generator, not from the remote id directly.
        // `isAccessible` is true only when the remote accessibility level is exactly `IMPAIRED`,
        // as defined by `isImpaired`.
        return Itinerary(
            id = idGenerator.getIdFor(remote.id),
            startTime = remote.departureTime,
            endTime = remote.arrivalTime,
            duration = remote.durationInSeconds,
            isAccessible = remote.accessibilityLevel.isImpaired(),

            ecoComparator = remote.carboneDioxideEmissions?.toEcoComparator(),
            calorie = remote.caloricExpenditure,
            impactPerturbation = remote.disruptionLevel.toImpactPerturbation(),
            itinerarySegments = segments,

            trackingId = remote.trackingId,
            profile = remote.profile,
            cost = remote.cost?.toItineraryCost(),

            signature = remote.signature,
        )
    }

    private fun RemotePriceV1.parseAmount(): Double = amount.toDouble()

    /**
     * The `when` has no else branch, so every remote equipment value must map here.
     * `MOVING_STAIRCASE` maps to `ESCALATOR` and `STAIRCASE` maps to `STAIRS`.
     */
    private fun RemoteItinerarySegmentAlightingEquipmentV2.toAlightingEquipment() = when (this) {
        RemoteItinerarySegmentAlightingEquipmentV2.ELEVATOR -> AlightingEquipment.ELEVATOR
        RemoteItinerarySegmentAlightingEquipmentV2.MOVING_STAIRCASE -> AlightingEquipment.ESCALATOR
        RemoteItinerarySegmentAlightingEquipmentV2.STAIRCASE -> AlightingEquipment.STAIRS
    }

    /**
     * Positional constructor call: the public transport emission comes first and the personal car
     * emission second, so the order must match `EcoComparator`'s parameters.
     */
    private fun RemoteCarboneDioxideEmissionsV1.toEcoComparator() =
        EcoComparator(publicTransport, personalCar)

    /**
     * When `colorProvider` cannot parse the remote color, the provider falls back to
     * `Color.MAGENTA`, so `Provider.color` is never null. The logo, icon and sausage URLs all use
     * the SVG variant of the assets.
     */
    private fun RemoteProviderV2.toProvider() = Provider(
        id = id,
        name = name,
        color = colorProvider.parseColorOrNull(color) ?: Color.MAGENTA,
        logoUrl = assets.logo.svg,
        iconUrl = assets.icon.svg,
        sausageUrl = assets.pictoSausage.svg,
    )

    /**
     * The `when` is an expression with no else branch, so these three `is` branches must cover
     * every cost subtype. In all three the currency symbol falls back to an empty string when
     * `currencySymbol` fails.
     */
    private fun RemoteItineraryCostV1.toItineraryCost() = when (this) {
        is RemoteItineraryPublicTransportationCostV1 -> ItineraryCost(
            isExactPrice = this.isExactPrice,
            currencySymbol = this.estimatedPrice.currencySymbol().orEmpty(),
            estimatedPrice = this.estimatedPrice.parseAmount(),
            profiles = mapOf(
                null to this.profiles.map {
                    // Public transport profiles all share the null key. Each profile becomes a
                    // `Single` price, flagged as reduced only for the `REDUCED` profile name.
                    ItineraryCostProfile.Single(
                        price = it.price.parseAmount(),
                        isReduced = when (it.name) {
                            // `NORMAL` is the full fare, so it is not reduced.
                            RemoteItineraryPublicTransportationCostProfileNameV1.NORMAL -> false
                            // `REDUCED` is the only profile name that sets `isReduced`.
                            RemoteItineraryPublicTransportationCostProfileNameV1.REDUCED -> true
                        }
                    )
                }
            ),
        )

        is RemoteItineraryRentalCostV1 -> ItineraryCost(
            isExactPrice = this.isExactPrice,
            currencySymbol = this.estimatedPrice.currencySymbol().orEmpty(),
            estimatedPrice = this.estimatedPrice.parseAmount(),
            profiles = mapOf(
                null to this.profiles.map {
                    // Rental costs have only a `NORMAL` profile name, so each profile becomes an
                    // unreduced `Single` under the null key.
                    val amount = it.price.parseAmount()
                    when (it.name) {
                        RemoteItineraryRentalCostProfileNameV1.NORMAL -> ItineraryCostProfile.Single(
                            price = amount,
                            isReduced = false,
                        )
                    }
                }
            ),
        )

        is RemoteItineraryVtcCostV1 -> {
            // Vehicle-for-hire profiles are grouped by category, and each category becomes its own
            // key in `profiles`. If both a `MIN` and a `MAX` profile exist, the category gets one
            // `Range`. For example, a category with MIN 12.5 and MAX 18 yields Range(12.5, 18).
            ItineraryCost(
                isExactPrice = this.isExactPrice,
                currencySymbol = this.estimatedPrice.currencySymbol().orEmpty(),
                estimatedPrice = this.estimatedPrice.parseAmount(),
                profiles = this.profiles.groupBy { it.category }
                    .mapValues { (_, profiles) ->
                        val minimumPrice = profiles.firstOrNull { it.name == RemoteItineraryVtcCostProfileNameV1.MIN }?.price
                        // When a category holds several profiles with the same name, `firstOrNull`
                        // uses the first one in response order.
                        val maximumPrice = profiles.firstOrNull { it.name == RemoteItineraryVtcCostProfileNameV1.MAX }?.price

                        // Only a complete pair produces a `Range`. A category with just one bound
                        // falls through to the `Single` branch below.
                        if (minimumPrice != null && maximumPrice != null) {
                            listOf(
                                ItineraryCostProfile.Range(
                                    minPrice = minimumPrice.parseAmount(),
                                    maxPrice = maximumPrice.parseAmount(),
                                )
                            )
                        } else {
                            (minimumPrice ?: maximumPrice)?.let {
                                // Uses whichever single bound is present as an unreduced `Single`.
                                // For example, a category with only MAX 20 yields Single(20,
                                // false). A category with neither bound maps to an empty list but
                                // keeps its key.
                                listOf(
                                    ItineraryCostProfile.Single(
                                        price = it.parseAmount(),
                                        isReduced = false,
                                    )
                                )
                            }.orEmpty()
                        }
                    }
            )
        }
    }

    /**
     * Looks up the currency by its enum name through `java.util.Currency`, which throws for codes
     * it does not know. Any failure is logged and turned into null, which the cost mappers replace
     * with an empty string. The symbol returned by `Currency` depends on the device's default
     * locale.
     */
    @Suppress("DEPRECATION")
    private fun RemotePriceV1.currencySymbol() = try {
        Currency.getInstance(currency.name).symbol
    } catch (e: Throwable) {
        // The currency is logged so that unknown codes can be spotted without failing the whole
        // conversion.
        Timber.tag("BffItinerariesConverter").w("Failed to retrieve symbol for currency: %s", currency)
        null
    }

    /**
     * Micromobility details always use a `MicromobilityPoint` for the start, which carries the
     * provider's vehicle id and battery level, and always use an `AddressPoint` for the end.
     * Either point is null when the remote point is missing, and the polyline color is null when
     * it is absent or cannot be parsed.
     */
    private fun RemoteItineraryMicromobilitySegmentV2.toMicromobilityDetails() =
        RoadwaySegmentDetails(
            geometry = polyline.toGeometry(),
            polylineColor = polyline.color?.let { colorProvider.parseColorOrNull(it) },

            startPoint = startPoint?.let {
                // The point id is the external provider's vehicle id, not a station or stop id.
                MicromobilityPoint(
                    id = it.externalProviderId,
                    name = it.displayName,
                    latitude = it.coordinates.latitude,
                    longitude = it.coordinates.longitude,
                    batteryPercentage = it.batteryPercentage,
                )
            },
            endPoint = endPoint?.let {
                // The end point's type is not checked: it is always treated as an address.
                AddressPoint(
                    name = it.name,
                    latitude = it.coordinates.latitude,
                    longitude = it.coordinates.longitude,
                    isAccessible = it.accessibilityLevel.isImpaired(),
                )
            },
        )

    /**
     * Both car and bicycle segments use this mapper. `toSegmentPoint` may return null for a point
     * without a type, so the start and end points are not guaranteed.
     */
    private fun RemoteItineraryPersonalVehicleSegmentV1.toPersonalVehicleDetails() =
        RoadwaySegmentDetails(
            geometry = polyline.toGeometry(),
            polylineColor = polyline.color?.let { colorProvider.parseColorOrNull(it) },

            startPoint = startPoint.toSegmentPoint(),
            endPoint = endPoint.toSegmentPoint(),
        )

    /**
     * Start and end points go through `toVlsPoint`, which keeps only bicycle-station points, so
     * any other point type becomes null here.
     */
    private fun RemoteItineraryVlsSegmentV2.toVlsDetails() = RoadwaySegmentDetails(
        geometry = polyline.toGeometry(),
        polylineColor = polyline.color?.let { colorProvider.parseColorOrNull(it) },

        startPoint = startPoint?.toVlsPoint(),
        endPoint = endPoint?.toVlsPoint(),
    )

    /**
     * For walk segments the polyline itself is optional, so both the geometry and its color become
     * null when it is absent.
     */
    private fun RemoteItineraryWalkSegmentV2.toWalkDetails() = RoadwaySegmentDetails(
        geometry = polyline?.toGeometry(),
        polylineColor = polyline?.color?.let { colorProvider.parseColorOrNull(it) },

        startPoint = startPoint.toWalkPoint(),
        endPoint = endPoint.toWalkPoint(),
    )

    /**
     * Each remote category is copied into a domain category with its web and mobile URLs. Unlike
     * the roadway details, the polyline color here falls back to `Color.MAGENTA`, so it is never
     * null.
     */
    private fun RemoteItineraryVtcSegmentV2.toVehicleForHireDetails() =
        VehicleForHireSegmentDetails(
            categories = this.categories.map {
                VehicleForHireSegmentDetails.Category(
                    vehicleType = it.vehicleType,
                    vehicleCategory = it.vehicleCategory,
                    webUrl = it.webUrl,
                    mobileUrl = it.mobileUrl,
                )
            },

            polylineColor = colorProvider.parseColorOrNull(this.polylineColor) ?: Color.MAGENTA,

            startPoint = this.startPoint.toSegmentPoint(),
            endPoint = this.endPoint.toSegmentPoint(),

        )

    /**
     * The `when` has no else branch, so every remote reason must appear here; today the remote
     * enum has only `ROADWORKS` and `OTHER`.
     */
    private fun RemoteTrafficEventReasonV1.toEventReason() = when (this) {
        RemoteTrafficEventReasonV1.ROADWORKS -> EventReason.ROADWORKS
        RemoteTrafficEventReasonV1.OTHER -> EventReason.OTHER
    }

    /**
     * One-to-one mapping of impact values, except that the remote `INFORMATIONS` maps to the
     * domain `INFORMATION`.
     */
    private fun RemoteTrafficEventImpactV1.toImpactLine() = when (this) {
        RemoteTrafficEventImpactV1.TRAFFIC_STOPPED -> ImpactLine.TRAFFIC_STOPPED
        RemoteTrafficEventImpactV1.TRAFFIC_SLOW -> ImpactLine.TRAFFIC_SLOW
        RemoteTrafficEventImpactV1.STATION_CLOSED -> ImpactLine.STATION_CLOSED
        RemoteTrafficEventImpactV1.ACCESS_CLOSED -> ImpactLine.ACCESS_CLOSED
        RemoteTrafficEventImpactV1.CONNECTION_CLOSED -> ImpactLine.CONNECTION_CLOSED
        RemoteTrafficEventImpactV1.PATH_CLOSED -> ImpactLine.PATH_CLOSED
        RemoteTrafficEventImpactV1.INFORMATIONS -> ImpactLine.INFORMATION
        RemoteTrafficEventImpactV1.UNKNOWN -> ImpactLine.UNKNOWN
    }

    /**
     * Used for itinerary, segment, stop point and traffic event disruption levels, so any change
     * to this mapping affects all four.
     */
    private fun RemoteDisruptionLevelV1.toImpactPerturbation() = when (this) {
        RemoteDisruptionLevelV1.NORMAL -> ImpactPerturbation.NORMAL
        RemoteDisruptionLevelV1.UNKNOWN -> ImpactPerturbation.UNKNOWN
        RemoteDisruptionLevelV1.INFORMATION -> ImpactPerturbation.INFORMATION
        RemoteDisruptionLevelV1.ALERT -> ImpactPerturbation.ALERT
        RemoteDisruptionLevelV1.CRITICAL -> ImpactPerturbation.CRITICAL
    }

    /**
     * Every field is required here; disruption level, impact and reason each go through their own
     * enum mapper.
     */
    private fun RemotePublicTransportationTrafficEventV1.toTrafficEvent() = TrafficEvent(
        longMessage = this.longMessage,
        impactPerturbation = this.disruptionLevel.toImpactPerturbation(),
        impactLine = this.impact.toImpactLine(),
        eventReason = this.reason.toEventReason(),
    )

    /**
     * Used for personal vehicle and vehicle-for-hire endpoints. A point without a type returns
     * null. Only address and access points carry accessibility, and kick scooter spots are always
     * tagged with the `KICK_SCOOTER` mode.
     */
    private fun RemoteItinerarySegmentPointV1.toSegmentPoint(): IsSegmentPoint? = when (type ?: return null) {
        // Unlike `toVlsPoint`, this station point carries no stand or bicycle availability counts.
        RemoteItinerarySegmentPointTypeV1.VLS_STATION -> SelfServiceBicycleStationPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
        )

        // A plain `StopPoint` with no id or disruption level, which differs from the
        // `PublicTransportationStopPoint` built by `toStopPoint`.
        RemoteItinerarySegmentPointTypeV1.STOP_POINT -> StopPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
        )

        // `isAccessible` is true only when the accessibility level is `IMPAIRED`.
        RemoteItinerarySegmentPointTypeV1.ADDRESS -> AddressPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            isAccessible = accessibilityLevel.isImpaired(),
        )

        // Access points built here carry no entrance details; only `toWalkPoint` reads the
        // entrance.
        RemoteItinerarySegmentPointTypeV1.ACCESS -> AccessPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            isAccessible = accessibilityLevel.isImpaired(),
        )

        // The mode is fixed to kick scooter because this is the only micromobility point type in
        // the remote enum.
        RemoteItinerarySegmentPointTypeV1.KICKSCOOTER -> MicromobilitySpotPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            mode = MicromobilityMode.KICK_SCOOTER,
        )
    }

    /**
     * Only `VLS_STATION` points are kept, and they include the counts of available stands,
     * mechanical bikes and e-bikes. A point without a type, or with any other type, yields null.
     */
    private fun RemoteItinerarySegmentVlsPointV1.toVlsPoint(): IsSegmentPoint? = when (type ?: return null) {
        // Copies the remote availability fields into the domain station so its counts can be used.
        RemoteItinerarySegmentPointTypeV1.VLS_STATION -> SelfServiceBicycleStationPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            availableStands = availableStands,
            availableMechanicalBicycle = mechanical,
            availableElectricBicycle = ebike,
        )

        else -> {
            // The type is logged before it is dropped so that unexpected point types appear in the
            // logs.
            Timber.tag("BffItinerariesConverter").w("Ignoring VLS segment point with type %s", type?.name)

            // A null point leaves the start or end of the VLS details empty but does not reject
            // the segment.
            null
        }
    }

    /**
     * Same mapping as `toSegmentPoint` except for access points, which here also carry entrance
     * information when the remote point has it.
     */
    private fun RemoteItinerarySegmentWalkPointV1.toWalkPoint(): IsSegmentPoint? = when (type ?: return null) {
        // A station point without availability counts, as in `toSegmentPoint`.
        RemoteItinerarySegmentPointTypeV1.VLS_STATION -> SelfServiceBicycleStationPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
        )

        // A plain stop point with only a name and coordinates.
        RemoteItinerarySegmentPointTypeV1.STOP_POINT -> StopPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
        )

        // Accessibility follows the same `IMPAIRED`-only rule as the other point mappers.
        RemoteItinerarySegmentPointTypeV1.ADDRESS -> AddressPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            isAccessible = accessibilityLevel.isImpaired(),
        )

        // `isDisplayEntrance` is true only when an entrance is present and its `display` flag is
        // true; a missing entrance gives false. The entrance labels, mentions and number stay null
        // when there is no entrance.
        RemoteItinerarySegmentPointTypeV1.ACCESS -> AccessPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            isDisplayEntrance = entrance?.display == true,
            isAccessible = accessibilityLevel.isImpaired(),
            labels = entrance?.libelles,
            mentions = entrance?.mentions,
            otherMentions = entrance?.otherMentions,
            number = entrance?.number
        )

        // Kick scooter spots reached on foot are tagged with the same fixed mode as in
        // `toSegmentPoint`.
        RemoteItinerarySegmentPointTypeV1.KICKSCOOTER -> MicromobilitySpotPoint(
            name = name,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            mode = MicromobilityMode.KICK_SCOOTER,
        )
    }

    /**
     * The disruption level is optional on stop points, so `impactPerturbation` stays null when the
     * backend omits it.
     */
    private fun RemoteItinerarySegmentStopPointV2.toStopPoint() = PublicTransportationStopPoint(
        id = id,
        name = name,
        latitude = coordinates.latitude,
        longitude = coordinates.longitude,
        impactPerturbation = disruptionLevel?.toImpactPerturbation(),
    )

    /**
     * Dispatches on the concrete remote segment subtype. Returns null for a vehicle-for-hire, VLS
     * or micromobility segment whose provider id is not in `providersById`, and that null makes
     * `toItinerary` drop the whole itinerary. Public transport segments never return null: a
     * missing line falls back to default line values instead.
     */
    private fun RemoteItinerarySegmentV6.toSegment(
        providersById: Map<String, Provider>,
        itineraryLinesById: Map<String, RemoteLineV12>,
    ): Segment? {
        // The `return null` statements inside the branches below return from `toSegment`, not from
        // a lambda.
        val remote = this

        // The `when` has no else branch and its value is returned, so it must cover every segment
        // subtype.
        return when (remote) {
            is RemoteItineraryPublicTransportationSegmentV4 -> {
                // PublicTransport

                val details = remote.toPublicTransportDetails(
                    segmentLine = remote.toSegmentLine(itineraryLinesById[remote.line.id])
                )

                // All four public transport modes build the same fields with the same shared
                // details; only the segment class and the `TransportMode` differ. Length is always
                // null for these segments, and the duration in seconds is widened to Long.
                when (remote.transportMode) {
                    // Bus segments copy the segment's disruption level and all of its traffic
                    // events.
                    RemoteItineraryPublicTransportationSegmentV1TransportMode.BUS -> BusSegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = null,
                        duration = remote.durationInSeconds.toLong(),
                        transportMode = TransportMode.BUS,
                        impactPerturbation = remote.disruptionLevel.toImpactPerturbation(),
                        trafficEvents = remote.trafficEvents.map { it.toTrafficEvent() },

                        details = details,
                    )

                    // Metro segments share the bus field layout.
                    RemoteItineraryPublicTransportationSegmentV1TransportMode.METRO -> MetroSegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = null,
                        duration = remote.durationInSeconds.toLong(),
                        transportMode = TransportMode.METRO,
                        impactPerturbation = remote.disruptionLevel.toImpactPerturbation(),
                        trafficEvents = remote.trafficEvents.map { it.toTrafficEvent() },

                        details = details,
                    )

                    // Tram segments use `TramwaySegment` with the `TRAM` transport mode.
                    RemoteItineraryPublicTransportationSegmentV1TransportMode.TRAM -> TramwaySegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = null,
                        duration = remote.durationInSeconds.toLong(),
                        transportMode = TransportMode.TRAM,
                        impactPerturbation = remote.disruptionLevel.toImpactPerturbation(),
                        trafficEvents = remote.trafficEvents.map { it.toTrafficEvent() },

                        details = details,
                    )

                    // Rail segments use `RailSegment` with the `RAIL` transport mode.
                    RemoteItineraryPublicTransportationSegmentV1TransportMode.RAIL -> RailSegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = null,
                        duration = remote.durationInSeconds.toLong(),
                        transportMode = TransportMode.RAIL,
                        impactPerturbation = remote.disruptionLevel.toImpactPerturbation(),
                        trafficEvents = remote.trafficEvents.map { it.toTrafficEvent() },

                        details = details,
                    )
                }
            }

            is RemoteItineraryWalkSegmentV2 -> {
                // Walk

                when (remote.transportMode) {
                    // Walk segments have no disruption or traffic events. Their length is the
                    // remote length in kilometers.
                    RemoteItineraryWalkSegmentV2.RemoteTransportMode.WALK -> WalkSegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = remote.lengthInKilometers,
                        duration = remote.durationInSeconds.toLong(),
                        transportMode = TransportMode.WALK,
                        impactPerturbation = null,
                        trafficEvents = null,

                        details = remote.toWalkDetails(),
                    )
                }
            }

            is RemoteItineraryPersonalVehicleSegmentV1 -> {
                // Car or Bicycle

                when (remote.transportMode) {
                    // Personal car segments carry their length and the details built by
                    // `toPersonalVehicleDetails`, but no traffic events.
                    RemoteItineraryPersonalVehicleSegmentV1.RemoteTransportMode.PERSONAL_CAR -> PersonalCarSegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = remote.lengthInKilometers,
                        duration = remote.durationInSeconds.toLong(),
                        transportMode = TransportMode.CAR,
                        impactPerturbation = null,
                        trafficEvents = null,

                        details = remote.toPersonalVehicleDetails(),
                    )

                    // Personal bicycle segments use the generic `BICYCLE` transport mode, the same
                    // one used by VLS and bicycle micromobility segments.
                    RemoteItineraryPersonalVehicleSegmentV1.RemoteTransportMode.PERSONAL_BICYCLE -> PersonalBicycleSegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = remote.lengthInKilometers,
                        duration = remote.durationInSeconds.toLong(),
                        transportMode = TransportMode.BICYCLE,
                        impactPerturbation = null,
                        trafficEvents = null,

                        details = remote.toPersonalVehicleDetails(),
                    )
                }
            }

            is RemoteItineraryVlsSegmentV2 -> when (remote.transportMode) {
                // Self-service bicycle

                RemoteItineraryVlsSegmentV2.RemoteTransportMode.VLS -> {
                    // A VLS segment whose provider is not in the provider table yields null, which
                    // discards the enclosing itinerary.
                    val provider = providersById[remote.providerId] ?: return null

                    // Self-service bicycle segments become `VelibSegment` with the `BICYCLE`
                    // transport mode and the resolved provider.
                    VelibSegment(
                        startTime = remote.departureTime,
                        endTime = remote.arrivalTime,
                        length = remote.lengthInKilometers,
                        duration = remote.durationInSeconds.toLong(),
                        impactPerturbation = null,
                        transportMode = TransportMode.BICYCLE,
                        provider = provider,

                        trafficEvents = null,

                        details = remote.toVlsDetails(),
                    )
                }
            }

            is RemoteItineraryVtcSegmentV2 -> when (remote.transportMode) {
                // VTC

                RemoteItineraryVtcSegmentV2.RemoteTransportMode.VTC -> {
                    // Same provider requirement as VLS: an unknown provider id rejects the segment
                    // and therefore the itinerary.
                    val provider = providersById[remote.providerId] ?: return null

                    // The end time is always null for vehicle-for-hire segments; only the start
                    // time and the duration are kept.
                    VehicleForHireSegment(
                        startTime = remote.departureTime,
                        endTime = null,

                        length = remote.lengthInKilometers,
                        duration = remote.durationInSeconds.toLong(),

                        transportMode = TransportMode.VEHICLE_FOR_HIRE,
                        provider = provider,

                        impactPerturbation = null,
                        trafficEvents = null,
                        details = remote.toVehicleForHireDetails(),
                    )
                }
            }

            is RemoteItineraryMicromobilitySegmentV2 -> {
                // Kick scooter or bicycle

                val provider = providersById[remote.providerId] ?: return null

                // The provider is looked up before the vehicle type is read, so an unknown
                // provider rejects the segment whatever its vehicle type. A kick scooter maps to
                // the `KICK_SCOOTER` mode and transport mode; a bicycle maps to the micromobility
                // `BICYCLE` mode and the generic `BICYCLE` transport mode.
                val (mode, transportMode) = when (remote.vehicleType) {
                    RemoteItineraryMicromobilitySegmentV2.RemoteVehicleType.KICKSCOOTER -> MicromobilityMode.KICK_SCOOTER to TransportMode.KICK_SCOOTER
                    RemoteItineraryMicromobilitySegmentV2.RemoteVehicleType.BICYCLE -> MicromobilityMode.BICYCLE to TransportMode.BICYCLE
                }

                // As with vehicle-for-hire segments, the end time is always null. The offer
                // reference is copied unchanged from the remote segment.
                MicromobilitySegment(
                    startTime = remote.departureTime,
                    endTime = null,

                    length = remote.lengthInKilometers,
                    duration = remote.durationInSeconds.toLong(),

                    transportMode = transportMode,
                    provider = provider,

                    impactPerturbation = null,
                    trafficEvents = null,

                    mode = mode,
                    offerReference = remote.offerReference,

                    details = remote.toMicromobilityDetails(),
                )
            }
        }
    }

    /**
     * Defined on a nullable receiver so callers can pass a missing level directly. Null, or any
     * level other than `IMPAIRED`, gives false.
     */
    private fun RemoteAccessibilityLevelV1?.isImpaired() = this == RemoteAccessibilityLevelV1.IMPAIRED

    /**
     * Only the body and the redirect URL come from the response. The config is always enabled with
     * its close button on, and its version, font color and background color are left null.
     */
    private fun RemoteItineraryEditorialConfigurationV1.toEditorialConfig() = EditorialConfig(
        featureEnabled = true,
        version = null,
        body = body,
        redirectUrl = redirectUrl,
        fontColor = null,
        backgroundColor = null,
        closeButtonEnabled = true,
    )

    /**
     * Resolves positional indexes against the converted itinerary list. Indexes out of range,
     * including negative ones, give null through `getOrNull`, and so do itineraries that were
     * rejected; `mapNotNull` then drops both. Duplicate indexes add the same itinerary twice. For
     * example, with the list [A, null, C], the indexes [0, 1, 5, 2] resolve to [A, C].
     */
    private fun MutableMap<Itineraries.SubGroup?, List<Itinerary>>.addGroupItineraries(
        itineraries: List<Itinerary?>,
        itinerarySubGroup: Itineraries.SubGroup?,
        indexes: List<Int>,
    ) {
        val groupItineraries: List<Itinerary> = indexes
            .mapNotNull { index -> itineraries.getOrNull(index) }
        // When nothing resolves, the map is left untouched: no empty list is stored under the
        // subgroup key, and an entry already under that key is not overwritten.
        if (groupItineraries.isNotEmpty()) {
            this[itinerarySubGroup] = groupItineraries
        }
    }

    /**
     * The line is resolved by the caller, so this mapper only reads fields of the segment itself.
     * Stop points keep their remote order. Next-stop parameters, train element and comfort info
     * are each null when the remote segment omits them.
     */
    private fun RemoteItineraryPublicTransportationSegmentV4.toPublicTransportDetails(
        segmentLine: SegmentLine,
    ) = PublicTransportSegmentDetails(
        groupOfLines = SegmentGroupOfLines.fromId(groupOfLines.id),
        line = segmentLine,
        direction = SegmentLineDirection(
            id = direction.id,
            name = direction.name
        ),
        destination = Destination(
            destinationName,
        ),

        stopPoints = stopPoints.map { it.toStopPoint() },
        nextStopParams = toNextStopParams(),

        trainElement = trainElement?.let { remote ->
            TrainElement(
                numberOfCars = remote.numberOfCars,

                elementInfos = remote.elementInfos.map { remoteElement ->
                    ElementInfos(
                        elementOrder = remoteElement.order,
                        towardsEquipment = remoteElement.alightingEquipment?.toAlightingEquipment(),
                    )
                },
            )
        },

        comfortInfo = comfort?.let { remote ->
            ComfortInfo(
                crowdednessLevel = CrowdednessLevel.fromInt(remote.level),
                numberInputs = remote.numberInputs,
                isDisplayable = remote.isDisplayable,
                type = when (remote.type) {
                    // The `when` has no else branch, so every remote comfort type must be listed
                    // here; this is the real-time value.
                    RemoteItinerarySegmentComfortTypeV1.REAL_TIME -> CrowdednessType.REAL_TIME
                    // The average comfort type maps to its own crowdedness type.
                    RemoteItinerarySegmentComfortTypeV1.AVERAGE -> CrowdednessType.AVERAGE
                    // The prediction comfort type maps to its own crowdedness type.
                    RemoteItinerarySegmentComfortTypeV1.PREDICTION -> CrowdednessType.PREDICTION
                }
            )
        },
    )

    /**
     * The line id and code always come from the segment. When the line table has no matching
     * entry, the other fields fall back to defaults: an empty display name, no air conditioning,
     * the color "#000000", and a null icon and replaced line id.
     */
    private fun RemoteItineraryPublicTransportationSegmentV4.toSegmentLine(remoteLine: RemoteLineV12?) = SegmentLine(
        lineId = line.id,
        code = line.code,
        displayName = remoteLine?.displayName.orEmpty(),
        airConditioning = remoteLine?.facilities?.hasAirConditioning ?: false,
        colorCode = remoteLine?.color?.background ?: "#000000",
        lineIconUrl = remoteLine?.assets?.icon?.png,
        replacedLineId = remoteLine?.replacedLineId,
    )

    /**
     * Returns null when the segment has no real-time next-stop reference. The segment's departure
     * time is passed along as the start time so later next-stop lookups know when the segment
     * begins.
     */
    private fun RemoteItineraryPublicTransportationSegmentV4.toNextStopParams() =
        nextStopRealTime?.let { remote ->
            SegmentNextStopParams(
                stopAreaId = remote.stopAreaId,
                lineId = remote.lineId,
                directionId = remote.directionId,
                segmentStartTime = departureTime,
            )
        }

}

private const val CONVERTER_TAG = "BffItinerariesConverter"
private const val MAGENTA_COLOR = 0xffff00ff.toInt()
private const val BLACK_COLOR_HEX = "#000000"
