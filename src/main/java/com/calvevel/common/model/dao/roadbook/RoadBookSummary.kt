package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.common.model.dao.roadbook.deserializer.RoadbookDateDeserializer
import com.calvevel.common.util.json.route.Price
import com.calvevel.common.util.json.route.ValueUnitLabel
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelable and serializable; each field has a default, so keys missing from the JSON leave null,
 * or false for the emission-zone flag. The private fields are read only through the getters below.
 */
@Parcelize
@Serializable
data class RoadBookSummary(
    @SerialName("main_way") val mainWay: String? = null,

    @Serializable(with = RoadbookDateDeserializer::class)
    @SerialName("arrival_datetime") val arrivalDateTime: Date? = null,

    @Serializable(with = RoadbookDateDeserializer::class)
    @SerialName("departure_datetime") val departureDateTime: Date? = null,

    @SerialName("duration") private val duration: ValueUnitLabel? = null,

    @SerialName("traffic_duration") private val trafficDelay: ValueUnitLabel? = null,

    @SerialName("traffic_duration_color") private val trafficDurationColor: String? = null,

    @SerialName("prices") private val price: Price? = null,

    @SerialName("length") private val length: ValueUnitLabel? = null,

    @SerialName("license_plate") private val licensePlate: String? = null,

    @SerialName("autonomy_label") private val autonomyLabel: String? = null,

    @SerialName("provider_infos") private val roadBookProviderInfos: List<RoadBookProviderInfo>? = null,

    @SerialName("key_informations")
    val roadBookSummaryItems: List<RoadBookSummaryItem>? = null,

    @SerialName("route_in_low_emission_zone")
    val routeInLowEmissionZone: Boolean = false,

    @SerialName("pollutant_emissions")
    val pollutantEmissions: List<RoadbookPollutantEmission>? = null,

    @SerialName("restrictions")
    val restrictions: List<RoadbookRestriction>? = null
) : Parcelable {
    /**
     * True only when the provider list is non-null and has at least one entry; a null list and an
     * empty list both give false.
     */
    fun hasProvider(): Boolean = roadBookProviderInfos.isNullOrEmpty().not()

    /**
     * Only the first provider is used, so any later entries in the list are ignored by these
     * getters.
     */
    private fun getFirstRoadBookProviderInfo(): RoadBookProviderInfo? = roadBookProviderInfos?.firstOrNull()

    fun getProviderName(): String? = getFirstRoadBookProviderInfo()?.getProviderName()

    /**
     * Passes logoWidth through to the first provider's getUrl; null when there is no provider.
     */
    fun getLogoURL(logoWidth: Int): String? = getFirstRoadBookProviderInfo()?.getUrl(logoWidth)

    /**
     * Unlike the other numeric getters, this returns -1 instead of null when duration or its value
     * is missing, so callers must test for a negative value.
     */
    fun getDuration(): Int = duration?.value?.toInt() ?: -1

    fun getDurationLabel() = duration?.label

    /**
     * Null when length or its value is missing.
     */
    fun getTotalDistance() = length?.value?.toInt()

    fun getTotalDistanceLabel() = length?.label

    fun getTrafficDelay() = trafficDelay?.value?.toInt()

    fun getTrafficDelayLabel() = trafficDelay?.label

    /**
     * A toll value of zero or less gives null, so a route with toll value 0 has no toll label.
     */
    fun getTollCostLabel() = price?.toll?.takeIf { it.value > 0 }?.label

    /**
     * Applies the same rule to the gas price and returns its label, not a number.
     */
    fun getFuelCost() = price?.gas?.takeIf { it.value > 0 }?.label
}
