package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import com.calvevel.webservices.resource.json.geojson.CalvevelGeoJSONObject
import com.calvevel.webservices.resource.utils.json.route.GPSRouteData
import com.calvevel.webservices.resource.utils.json.route.Labels
import com.calvevel.webservices.resource.utils.json.route.Leg
import com.calvevel.webservices.resource.utils.json.route.MainInformation
import com.calvevel.webservices.resource.utils.json.route.Mode
import com.calvevel.webservices.resource.utils.json.route.ModeLabel
import com.calvevel.webservices.resource.utils.json.route.Price
import com.calvevel.webservices.resource.utils.json.route.Title
import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MultiPathRoute(
    @SerialName("time") private val _time: ValueUnitLabel? = null,
    @SerialName("co2_emissions") private val _lowEmission: ValueUnitLabel? = null,
    @SerialName("departure_datetime") val departureDateTime: String? = null,
    @SerialName("arrival_datetime") val arrivalDateTime: String? = null,
    @SerialName("prices") val price: Price? = null,
    @SerialName("titles") private val _title: Title? = null,
    @SerialName("labels") private val _labels: Labels? = null,
    @SerialName("main_information") val mainInformation: MainInformation? = null,
    @SerialName("length") private val _length: ValueUnitLabel? = null,
    @SerialName("route_type") val routeType: String? = null,
    @SerialName("provider") val provider: MultiPathRouteProviderInfo? = null,
    @SerialName("secondary_sorting_priority") val secondarySortingPriority: MultipathSecondarySortingPriority? = null,
    @SerialName("cta_deep_links") val deepLink: MultiPathRouteDeepLink? = null,
    @SerialName("cta_links") val webLink: MultiPathRouteLink? = null,
    @SerialName("action_label") val actionLabel: String? = null,
    @SerialName("is_eligible_for_price_calendar") val withOuiSNCFCalendar: Boolean? = false,
    @SerialName("sections") val routeSections: List<CalvevelGeoJSONObject> = emptyList(),
    @SerialName("roadbook_link") val roadBookLink: String? = null,
    @SerialName("details_link") val detailsLink: String? = null,
    @SerialName("info") val modeInfo: String? = null,
    @SerialName("icon") val icon: String? = null,
    @SerialName("legs") var legs: List<Leg>? = null,
    @SerialName("gps") var gpsRouteData: GPSRouteData? = null
) : Parcelable {

    // Missing time gives -1. The value is truncated toward zero, so 59.9 becomes 59.
    val time: Int
        get() = _time?.value?.toInt() ?: -1
    val timeLabel: String?
        get() = _time?.label
    // Missing length gives -1. It is truncated the same way as time.
    val length: Int
        get() = _length?.value?.toInt() ?: -1
    val lengthLabel: String?
        get() = _length?.label
    val lowEmission: Double?
        get() = _lowEmission?.value
    val routeLowEmissionLabel: String?
        get() = _lowEmission?.label

    private fun getModeLabel(isMultiMode: Boolean): ModeLabel? = _labels?.run {
        if (isMultiMode) multiMode else monoMode
    }

    // The index counts only labels that have text, so it can differ from the index used by
    // getLabelColor for the same route.
    @JvmOverloads
    fun getLabel(index: Int, isMultiMode: Boolean = false, isCondensed: Boolean = false): String? {
        val labels = getLabels(isMultiMode, isCondensed)
        return labels.getOrNull(index)
    }

    // There is one color per mode, including modes without text. An index past the end falls back
    // to "#FF000000" instead of null.
    @JvmOverloads
    fun getLabelColor(index: Int, isMultiMode: Boolean = false, isCondensed: Boolean = false): String {
        val colors = getLabelsColor(isMultiMode, isCondensed)
        return colors.getOrElse(index) { "#FF000000" }
    }

    // Modes with null text are dropped, which shortens this list compared with getLabelsColor.
    @JvmOverloads
    fun getLabels(isMultiMode: Boolean = false, isCondensed: Boolean = false): List<String> =
        getLabelsModeList(isMultiMode, isCondensed).mapNotNull { it.text }

    @JvmOverloads
    fun getLabelsColor(isMultiMode: Boolean = false, isCondensed: Boolean = false): List<String> =
        getLabelsModeList(isMultiMode, isCondensed).map { it.color }

    @JvmOverloads
    fun getTitle(isMultiMode: Boolean = false): String? = getTitleMode(isMultiMode)?.text

    @JvmOverloads
    fun getTitleColor(isMultiMode: Boolean = false): String? = getTitleMode(isMultiMode)?.color

    fun getTitleMode(isMultiMode: Boolean): Mode? =
        _title?.run { if(isMultiMode) multiMode else monoMode }

    // This returns an empty list when labels, the chosen mono or multi ModeLabel, or its condensed
    // or expanded list is absent. Callers never see null.
    fun getLabelsModeList(isMultiMode: Boolean, isCondensed: Boolean): List<Mode> =
        getModeLabel(isMultiMode)?.run { if (isCondensed) condensed else expanded }
            ?: emptyList()

}
