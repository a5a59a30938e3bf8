package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.webservices.resource.model.dao.roadbook.deserializer.RoadbookDateDeserializer
import com.calvevel.webservices.resource.utils.json.route.Price
import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every field has a default, so JSON missing any key still decodes, to null or false, and the same
 * values travel through the Parcelable.
 */
@Parcelize
@Serializable
data class RoadBookSummary(
    @SerialName("main_way")
    val mainWay: String? = null,

    @Serializable(with = RoadbookDateDeserializer::class)
    @SerialName("arrival_datetime")
    val arrivalDateTime: Date? = null,

    @Serializable(with = RoadbookDateDeserializer::class)
    @SerialName("departure_datetime")
    val departureDateTime: Date? = null,

    @SerialName("duration")
    private val duration: ValueUnitLabel? = null,

    @SerialName("traffic_duration")
    private val trafficDelay: ValueUnitLabel? = null,

    @SerialName("traffic_duration_color")
    private val trafficDurationColor: String? = null,

    // Financial summary
    @SerialName("prices")
    private val price: Price? = null,

    @SerialName("length")
    private val length: ValueUnitLabel? = null,

    @SerialName("license_plate")
    private val licensePlate: String? = null,

    @SerialName("autonomy_label")
    private val autonomyLabel: String? = null,

    @SerialName("provider_infos")
    private val roadBookProviderInfos: List<RoadBookProviderInfo>? = null,

    @SerialName("key_informations")
    val roadBookSummaryItems: List<RoadBookSummaryItem>? = null,

    @SerialName("route_in_low_emission_zone")
    val routeInLowEmissionZone: Boolean = false,

    @SerialName("pollutant_emissions")
    val pollutantEmissions: List<RoadbookPollutantEmission>? = null,

    @SerialName("restrictions")
    val restrictions: List<RoadbookRestriction>? = null
) : Parcelable {

    // Duration, -1 when unknown
    fun getDuration(): Int = duration?.value?.toInt() ?: -1

    val durationLabel: String?
        get() = duration?.label

    /**
     * Unlike getDuration, an unknown delay gives null rather than -1, so callers must handle null.
     */
    fun getTrafficDelay(): Int? = trafficDelay?.value?.toInt()

    val trafficDelayLabel: String?
        get() = trafficDelay?.label

    // Only labels of strictly positive amounts are shown
    val fuelCost: String? get() {
        // A missing price block, a missing gas entry and a zero amount all lead to a null label.
        val gas = price?.gas?.takeIf { it.value > 0.0 }
        return gas?.label
    }

    val tollCostLabel: String? get() {
        val toll = price?.toll?.takeIf { it.value > 0.0 }
        return toll?.label
    }

    val totalDistance: Int?
        get() = length?.value?.toInt()

    val totalDistanceLabel: String?
        get() = length?.label

    val providerName: String?
        get() = getFirstProviderInfo()?.providerName

    /**
     * Only the first provider is ever used. A null or empty list makes the name and logo null.
     */
    private fun getFirstProviderInfo() = roadBookProviderInfos?.firstOrNull()

    fun getLogoURL(densityDpi: Int) = getFirstProviderInfo()?.getUrl(densityDpi)

    /**
     * This is true exactly when getFirstProviderInfo returns an entry.
     */
    fun hasProvider() = roadBookProviderInfos.isNullOrEmpty().not()
}
