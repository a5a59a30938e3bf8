/*
 * Holds the display and travel fields of one route section (colour, mode, line, stations,
 * duration, length) as a value that kotlinx.serialization reads from and writes to JSON and that
 * Android can pass between components as a Parcelable. Keys absent from the JSON fall back to the
 * constructor defaults.
 */
package com.calvevel.webservices.resource.json.geojson

import android.os.Parcelable
import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty strings, a null duration, or a length of -1.
 */
@Parcelize
@Serializable
data class Properties(
    val color: String = "",
    @SerialName(Properties.KEY_DURATION) val sectionDuration: ValueUnitLabel? = null,
    @SerialName("mode") val transportMode: String = "",
    @SerialName("display_style") val displayStyle: String = "",
    @SerialName("line_name") val lineName: String = "",
    val icon: String = "",
    val title: String = "",
    val label: String = "",
    @SerialName("section_type") val sectionType: String = "",
    @SerialName("line_dir") val lineDirection: String = "",
    @SerialName("start_station") val startStation: String = "",
    @SerialName("end_station") val endStation: String = "",
    val length: Int = -1
) : Parcelable{
    /**
     * Only KEY_DURATION feeds an annotation, so editing any other key here leaves the serialized
     * name unchanged.
     */
    companion object {
        const val KEY_DURATION = "section_duration"
        const val KEY_COLOR = "color"
        const val KEY_TRANSPORT_MODE = "mode"
        const val KEY_DISPLAY_STYLE = "display_style"
        const val KEY_LINE_NAME = "line_name"
        const val KEY_ICON = "icon"
        const val KEY_TITLE = "title"
        const val KEY_LABEL = "label"
        const val KEY_SECTION_TYPE = "section_type"
        const val KEY_LINE_DIR = "line_dir"
        const val KEY_START_STATION = "start_station"
        const val KEY_END_STATION = "end_station"
        const val KEY_LENGTH = "length"
    }
}
