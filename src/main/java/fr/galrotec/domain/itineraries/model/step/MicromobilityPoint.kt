package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.VehicleType
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Renaming any property changes its serialized field name, so already stored or exchanged payloads
 * would stop decoding. Equality covers every constructor property, including dateTime and battery
 * data, so the same station reached at two times counts as two different points. batteryPercentage
 * and currentRangeInKm cannot be null, so station-based points still need values for them.
 */
@Serializable
data class MicromobilityPoint(
    /**
     * The name of the considered micromobility stop on the route
     *
     * It is localized to be displayed in the active locale considered
     */
    val name: Labels,

    /**
     * The provider associated with this bike / scooter station
     */
    val provider: Provider,

    /**
     * The associated vehicle code, if any
     * Basically, a stationless vehicle, will specify its vehicle code to identify it
     * This is never included on station bases bike / scooter
     */
    val vehicleCode: String?,

    /**
     * The remaining battery percentage associated with this micromobility vehicle.
     * It is relevant only for stationless vehicle.
     */
    val batteryPercentage: Int,

    /**
     * The remaining range left for that vehicle to run in kilometers with its current level battery
     */
    val currentRangeInKm: Double,

    /**
     * The associated external provider ID of that extracted micromobility stop on the route
     */
    val externalProviderId: String,

    /**
     * The type of this considered bike / scooter station
     */
    val vehicleType: VehicleType,

    /**
     * The date and time to arrive to this bike / scooter station point
     */
    override val dateTime: Instant,

    /**
     * The geographical coordinates associated with this bike / scooter station point
     */
    override val coordinates: LatLng,

    /**
     * The type of accessibility level for this bike / scooter station point
     */
    override val accessibilityLevel: AccessibilityLevel
) : Step.Point()
