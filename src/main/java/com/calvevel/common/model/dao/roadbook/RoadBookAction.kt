/*
 * Models one roadbook step that is decoded from JSON with kotlinx.serialization and passed between
 * Android components as a Parcelable. The fields marked @Transient are not read from JSON and keep
 * their defaults until the caller sets them; coordinates is also left out of the parcel, so it
 * comes back null after unparcelling. The getters below read the wrapped distance and duration,
 * map the transient mode string to a vehicle type, and build a text key for the step's icon.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.common.model.dao.GPSLocation
import com.calvevel.common.model.dao.roadbook.deserializer.ActionTypeSerializer
import com.calvevel.common.model.dao.roadbook.deserializer.RoadbookDateDeserializer
import com.calvevel.common.util.json.route.GPSRouteData
import com.calvevel.common.util.json.route.Mode
import com.calvevel.common.util.json.route.ValueUnitLabel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date
import java.util.Locale

/**
 * The serial names map snake_case JSON keys to these properties, and any key that is missing takes
 * the default given here. roadBookDetailedSteps holds nested steps of this same type.
 */
@Serializable
@Parcelize
data class RoadBookAction(
    @SerialName("distance") private val _distance: ValueUnitLabel? = null,
    val title: Mode? = null,
    val subtitles: List<Mode> = emptyList(),

    /** @deprecated rather use [title] and [roadBookInstructions] if present */
    @Deprecated("rather use title and instructions if present")
    val label: String? = "",
    @SerialName("polyline_index") val polylineIndex: Int = 0,
    @SerialName("action_type") var type: ActionType = ActionType.DEFAULT,
    @SerialName("duration") private val _time: ValueUnitLabel? = null,

    @SerialName("connection_departure")
    @Serializable(with = RoadbookDateDeserializer::class)
    val departureConnection: Date? = null,

    @SerialName("connection_arrival")
    @Serializable(with = RoadbookDateDeserializer::class)
    val arrivalConnection: Date? = null,
    @SerialName("polyline_index_to") val polylineIndexTo: Int = 0,
    @SerialName("polyline_index_from") val polylineIndexFrom: Int = 0,
    @SerialName("step_num") var stepNumber: Int = 0,
    @SerialName("way_name") val wayName: String? = null,
    @SerialName("pois") val actionPOIList: List<RoadBookActionPOI> = emptyList(),
    val signposts: List<RoadBookActionSignpost> = emptyList(),
    @SerialName("timeline") val timeLine: RoadBookTimeLine? = null,
    @SerialName("instructions") val roadBookInstructions: List<Mode> = emptyList(),
    @SerialName("detailed_steps") val roadBookDetailedSteps: List<RoadBookAction> = emptyList(),
    val icon: String? = null,
    val town: String? = null,
    @SerialName("arrival_station") val arrivalStation: String? = null,
    @SerialName("departure_station") val departureStation: String? = null,
    @SerialName("line_direction") val lineDirection: String? = null,
    @SerialName("line_name") val lineName: String? = null,
    @SerialName("line_mode") val lineMode: String? = null,
    @SerialName("line_stops") val lineStops: RoadBookLineStops? = null,
    val image: String? = null,
    @SerialName("provider_id") val providerId: String? = null,
    @SerialName("action_label") val actionLabel: String? = null,
    @SerialName("cta_links") val roadBookCtaLink: RoadBookCtaLink? = null,
    @SerialName("locations") val gpsLocation: GPSLocation? = null,
    @SerialName("gps") val gpsRouteData: GPSRouteData? = null,

    @Transient
    var mode: String? = null,
    @Transient
    var vehicleChange: Boolean = false,
    @Transient
    var durationSectionLabel: String? = null,
    @Transient
    @IgnoredOnParcel
    var coordinates: LatLng? = null,

    @Transient
    var detailedStepNumber: Int = 0,
) : Parcelable {
    // Values go through ActionTypeSerializer, and type falls back to DEFAULT when the key is
    // absent.
    @Serializable(with = ActionTypeSerializer::class)
    enum class ActionType {
        END,
        START,
        SECTION_START,
        WAYPOINT,
        WALK,
        TRANSPORT,
        BIKE_STATION,
        TRANSPORT_CONNECTION,
        TOWN_ENTER,
        TOWN_EXIT,
        DEFAULT,
    }

    // Returns null when the distance object or its value is missing, and truncates the value
    // through toInt.
    fun getDistance(): Int? = _distance?.value?.toInt()
    fun getDistanceLabel() = _distance?.label
    fun getGpsLabel() = gpsRouteData?.label
    // Unlike getDistance, a missing duration gives the sentinel -1 instead of null, so callers
    // must check for it.
    fun getTime(): Int = _time?.value?.toInt() ?: -1
    fun getTimeLabel() = _time?.label

    // Both the GPS route data and a destination location must be present.
    val canUseGps: Boolean
        get() = gpsRouteData != null && gpsLocation?.destination != null

    // Only the first step can match, because a START step with a nonzero stepNumber starts a later
    // section of the route.
    fun isRouteDeparture(): Boolean = type == ActionType.START && stepNumber == 0

    // detailedStepNumber takes priority unless it is 0: with detailedStepNumber 2 and stepNumber 5
    // the key ends in "_2", and with 0 and 5 it ends in "_5". Null line fields appear in the key
    // as the text "null".
    fun getIconName(): String {
        return "${type.name}_${vehicleType.name}_${publicTransportLine}_${detailedStepNumber.takeIf { it != 0 } ?: stepNumber}"
    }

    // Matching ignores case through Locale.US, so "TC" gives PublicTransport. A null mode, which
    // is the state right after decoding, or any unknown string gives Unknown.
    val vehicleType: RoadBookVehicleType
        get() = when (mode?.lowercase(Locale.US)) {
            "car" -> RoadBookVehicleType.Car
            "walk" -> RoadBookVehicleType.Walk
            "bike" -> RoadBookVehicleType.Bike
            "tc" -> RoadBookVehicleType.PublicTransport
            "bss" -> RoadBookVehicleType.Bss
            "scooter" -> RoadBookVehicleType.Scooter
            else -> RoadBookVehicleType.Unknown
        }
    // Only lineName is checked, and lineMode may still be null.
    val hasPublicTransportLine: Boolean
        get() = lineName != null

    // No null check is done, so lineMode "bus" with a null lineName gives "bus_null".
    val publicTransportLine: String
        get() = "${lineMode}_$lineName"
}
