/*
 * Holds one route option decoded from JSON, with each snake_case key mapped to a property by
 * SerialName, and passable between Android components as a Parcelable. Time, length, CO2, titles
 * and labels are kept private and read through accessors that flatten nested nullable objects into
 * plain values. A missing time or length gives -1; other missing values give null or an empty
 * list. Label reads chain getModeLabel into getLabelsModeList, then getLabels or getLabelsColor,
 * and finally the indexed getLabel or getLabelColor.
 */
package com.calvevel.common.model.dao.multipath

import android.os.Parcelable
import com.calvevel.common.model.json.geojson.CalvevelGeoJSONObject
import com.calvevel.common.util.json.route.GPSRouteData
import com.calvevel.common.util.json.route.Labels
import com.calvevel.common.util.json.route.Leg
import com.calvevel.common.util.json.route.MainInformation
import com.calvevel.common.util.json.route.Mode
import com.calvevel.common.util.json.route.ModeLabel
import com.calvevel.common.util.json.route.Price
import com.calvevel.common.util.json.route.Title
import com.calvevel.common.util.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so a missing key decodes to null, false or an empty list instead
 * of failing. legs carries no SerialName, so its key is the property name itself. Only legs and
 * gpsRouteData are var and can be replaced after decoding.
 */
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
    var legs: List<Leg>? = null,
    @SerialName("gps") var gpsRouteData: GPSRouteData? = null,
): Parcelable {
    /**
     * Returns the multi-mode or mono-mode ModeLabel of the route
     */
    private fun getModeLabel(withMultiMode: Boolean): ModeLabel? {
        // Yields null when no labels object was decoded, which getLabelsModeList turns into an
        // empty list.
        return _labels?.let {
            if (withMultiMode) {
                _labels.multiMode
            } else {
                _labels.monoMode
            }
        }
    }

    /**
     * Returns the list of Mode according to request
     */
    fun getLabelsModeList(
        withMultiMode: Boolean, withExpanded: Boolean
    ): List<Mode> {
        // The elvis applies to the whole chain, so any null along it gives an empty list, never
        // null.
        return getModeLabel(withMultiMode)?.let { modeLabel ->
            if (withExpanded) {
                modeLabel.condensed
            } else {
                modeLabel.expanded
            }
        } ?: emptyList()
    }

    fun getTime(): Int {
        // The value is a Double truncated toward zero, so 12.9 becomes 12. The -1 marks a missing
        // time, so check for it before doing arithmetic.
        return _time?.value?.toInt() ?: -1
    }

    fun getTimeLabel(): String? {
        return _time?.label
    }

    fun getLength(): Int {
        // Follows the same truncation and -1 rule as getTime.
        return _length?.value?.toInt() ?: -1
    }

    fun getLengthLabel(): String? {
        return _length?.label
    }

    fun getLowEmission(): Double? {
        // Unlike time and length, no sentinel is used here, so absence stays null.
        return _lowEmission?.value
    }

    fun getRouteLowEmissionLabel(): String? {
        return _lowEmission?.label
    }

    /**
     * Returns the multi-mode or mono-mode title Mode of the Multipath route
     */
    fun getTitleMode(withMultiMode: Boolean): Mode? {
        // Yields null when no titles were decoded, so getTitle and getTitleColor also return null.
        return _title?.let {
            if (withMultiMode) {
                _title.multiMode
            } else {
                _title.monoMode
            }
        }
    }

    // JvmOverloads gives Java callers a no-argument form, which reads the mono-mode title.
    @JvmOverloads
    fun getTitle(withMultiMode: Boolean = false): String? = getTitleMode(withMultiMode)?.text

    @JvmOverloads
    fun getTitleColor(withMultiMode: Boolean = false): String? = getTitleMode(withMultiMode)?.color

    @JvmOverloads
    fun getLabel(idx: Int, withExpanded: Boolean = false, withMultimode: Boolean = false): String? =
        getLabels(withExpanded, withMultimode).getOrNull(idx)

    // Falls back to a fixed color string when idx is negative or past the end, so unlike getLabel
    // it never returns null.
    @JvmOverloads
    fun getLabelColor(idx: Int, withExpanded: Boolean = false, withMultimode: Boolean = false): String = getLabelsColor(withExpanded, withMultimode).getOrElse(idx) { "#FF000000" }

    /**
     * Returns a list containing label of the multipathRoute
     * @param withExpanded if true returns a list of the multiModes labels else list of the mono mode ones
     * @param withMultiMode if true returns the condensed version else returns the expanded one
     */
    @JvmOverloads
    fun getLabels(withExpanded: Boolean = false, withMultiMode: Boolean = false): List<String> {
        // mapNotNull drops modes with no text, so this list can be shorter than getLabelsColor's.
        // The same idx then points at different modes; the two lists line up only when every mode
        // has text.
        return getLabelsModeList(withExpanded, withMultiMode).mapNotNull { mode ->
            mode.text
        }
    }

    @JvmOverloads
    fun getLabelsColor(withExpanded: Boolean = false, withMultimode: Boolean = false): List<String> {
        // map keeps exactly one color per mode, in the mode order.
        return getLabelsModeList(withExpanded, withMultimode).map { mode ->
            mode.color
        }
    }
}
