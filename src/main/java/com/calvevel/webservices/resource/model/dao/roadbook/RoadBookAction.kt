package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.webservices.resource.model.dao.GPSLocation
import com.calvevel.webservices.resource.model.dao.roadbook.deserializer.ActionTypeSerializer
import com.calvevel.webservices.resource.model.dao.roadbook.deserializer.RoadbookDateDeserializer
import com.calvevel.webservices.resource.utils.json.route.GPSRouteData
import com.calvevel.webservices.resource.utils.json.route.Mode
import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date
import java.util.Locale

/**
 *
 * Model an action in the roadbook
 *
 */
@kotlinx.serialization.Serializable
@Parcelize
data class RoadBookAction(@SerialName("distance") private val _distance: ValueUnitLabel? = null,
                          val title: Mode? = null,
                          val subtitles: List<Mode> = listOf(),
                          @Deprecated("rather use title and instructions if present") val label: String? = "",
                          @SerialName("polyline_index") val polylineIndex: Int = 0,
                          @Serializable(with = ActionTypeSerializer::class) @SerialName("action_type") var type: ActionType = ActionType.DEFAULT,
                          @SerialName("duration") private val _time: ValueUnitLabel? = null,
                          @Serializable(with = RoadbookDateDeserializer::class) @SerialName("connection_departure") val departureConnection: Date? = null,
                          @Serializable(with = RoadbookDateDeserializer::class) @SerialName("connection_arrival") val arrivalConnection: Date? = null,
                          @SerialName("polyline_index_to") val polylineIndexTo: Int = 0,
                          @SerialName("polyline_index_from") val polylineIndexFrom: Int = 0,
                          @SerialName("step_num") var stepNumber: Int = 0,
                          @SerialName("way_name") val wayName: String? = null,
                          @SerialName("pois") val actionPOIList: List<RoadBookActionPOI> = listOf(),
                          val signposts: List<RoadBookActionSignpost> = listOf(),
                          @SerialName("timeline") val timeLine: RoadBookTimeLine? = null,
                          @SerialName("instructions") val roadBookInstructions: List<Mode> = listOf(),
                          @SerialName("detailed_steps") val roadBookDetailedSteps: List<RoadBookAction> = listOf(),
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
                          @Transient var mode: String? = null,
                          @Transient var vehicleChange: Boolean = false,
                          @Transient var durationSectionLabel: String? = null,
                          @Transient @IgnoredOnParcel var coordinates: LatLng? = null,
                          @Transient var detailedStepNumber: Int = 0) : Parcelable {

    // Null when the distance field is absent; otherwise the value goes through toInt().
    fun getDistance(): Int? {
        return _distance?.let {
            _distance.value.toInt()
        }
    }

    fun getDistanceLabel(): String? {
        return _distance?.label
    }

    // Both the GPS route data and a destination location are required; either alone is not enough.
    val canUseGps: Boolean
        get() {
            return gpsRouteData != null && gpsLocation?.destination != null
        }

    // Returns -1 when no duration was received, unlike getDistance, which returns null.
    fun getTime(): Int {
        return _time?.let {
            _time.value.toInt()
        } ?: -1
    }

    fun getTimeLabel(): String? {
        return _time?.label
    }

    fun getGpsLabel(): String? {
        return gpsRouteData?.let { gpsRouteData.label }
    }

    // Only lineName is checked; lineMode may still be null.
    val hasPublicTransportLine: Boolean
        get() {
            return lineName != null
        }

    // Keys icons by type, vehicle, line and step, e.g. type END, stepNumber 3, detailedStepNumber
    // 0, no line gives "END_<vehicle>_null_null_3". A nonzero detailedStepNumber replaces
    // stepNumber.
    fun getIconName(): String {
        return (type.name + "_"
                + getVehicleType().name + "_"
                + getPublicTransportLine() + "_"
                + if (detailedStepNumber == 0) stepNumber else detailedStepNumber)
    }

    // A null lineMode or lineName is written as the text "null" by the string template.
    fun getPublicTransportLine(): String {
        return "$lineMode" + "_" + "$lineName"
    }

    fun getVehicleType(): RoadBookVehicleType {
        // Locale.US keeps the lowercasing independent of the device locale, so "CAR" still matches
        // "car". A null or unlisted mode gives Unknown.
        return when (mode?.lowercase(Locale.US)) {
            "tc" -> RoadBookVehicleType.PublicTransport
            "car" -> RoadBookVehicleType.Car
            "bike" -> RoadBookVehicleType.Bike
            "walk" -> RoadBookVehicleType.Walk
            "scooter" -> RoadBookVehicleType.Scooter
            "bss" -> RoadBookVehicleType.Bss
            else -> RoadBookVehicleType.Unknown
        }
    }

    // Only a START action at step 0 is the route departure; a START at a later step is not.
    fun isRouteDeparture(): Boolean {
        return type == ActionType.START && stepNumber == 0
    }

    // 0 because this parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The same serializer is set on the enum so ActionType values decoded outside this class go
    // through it too.
    @Serializable(with = ActionTypeSerializer::class)
    enum class ActionType {
        END, START, SECTION_START, WAYPOINT, WALK, TRANSPORT, BIKE_STATION, TRANSPORT_CONNECTION, TOWN_ENTER, TOWN_EXIT, DEFAULT
    }
}
