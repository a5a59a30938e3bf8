/*
 * Holds the display and route properties of a map feature. It can be decoded from JSON with
 * kotlinx.serialization and passed between Android components as a Parcelable. Keys missing from
 * the JSON fall back to the constructor defaults: empty strings, a null duration and a length of
 * -1.
 */
package com.calvevel.common.model.json.geojson

import android.os.Parcelable
import com.calvevel.common.util.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotations work from the same constructor properties, so a field added here is serialized
 * and parceled alike.
 */
@Serializable
@Parcelize
data class Properties(
    val color: String = "",
    @SerialName(KEY_DURATION) val sectionDuration: ValueUnitLabel? = null,
    @SerialName(KEY_TRANSPORT_MODE) val transportMode: String = "",
    @SerialName(KEY_DISPLAY_STYLE) val displayStyle: String = "",
    @SerialName(KEY_LINE_NAME) val lineName: String = "",
    val icon: String = "",
    val title: String = "",
    val label: String = "",
    @SerialName(KEY_SECTION_TYPE) val sectionType: String = "",
    @SerialName(KEY_LINE_DIR) val lineDirection: String = "",
    @SerialName(KEY_START_STATION) val startStation: String = "",
    @SerialName(KEY_END_STATION) val endStation: String = "",
    val length: Int = -1
) : Parcelable {
    /**
     * No SerialName uses the keys for color, icon, title, label and length. They match only
     * because each equals its property name, so renaming one of those properties changes its JSON
     * key.
     */
    companion object {
        const val KEY_COLOR = "color"
        /**
         * This key decodes into the nullable ValueUnitLabel, the only field that is not a
         * primitive.
         */
        const val KEY_DURATION = "section_duration"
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
