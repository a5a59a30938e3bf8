/*
 * Models a GeoJSON feature collection that serializes its mutable feature list under the
 * "features" key and can be passed as a Parcelable. Read-only getters read the current properties
 * object, so replacing properties changes every derived value.
 */
package com.calvevel.webservices.resource.json.geojson

import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("FeatureCollection")
@Serializable
@Parcelize
data class CalvevelFeatureCollection(
    @SerialName(FEATURES_KEY)
    val calvevelFeatures: MutableList<CalvevelFeature> = ArrayList(),
    override val type : String = "FeatureCollection"
) : CalvevelGeoJSONObject() {

    /**
     * Declared outside the primary constructor, so data-class equals, hashCode and copy ignore it.
     */
    var properties : Properties = Properties()

    fun addFeature(calvevelFeature: CalvevelFeature)= calvevelFeatures.add(calvevelFeature)

    fun removeFeature(calvevelFeature: CalvevelFeature) = calvevelFeatures.remove(calvevelFeature)

    /**
     * Clears first, so a null list leaves the collection empty rather than unchanged; the same
     * list instance is kept and refilled.
     */
    fun setCalvevelFeatures(stations: List<CalvevelFeature>?) {
        calvevelFeatures.clear()
        stations?.let { calvevelFeatures.addAll(stations) }
    }

    /**
     * Converts the section duration value with toInt(); a missing duration or value yields
     * DEFAULT_INT (-1).
     */
    val duration: Int
    get() = sectionDuration?.value?.toInt() ?: DEFAULT_INT

    val durationLabel: String?
    get() = sectionDuration?.label

    val label : String
    get() = properties.label

    val length : Int
    get() = properties.length

    val title : String
    get() = properties.title

    val transportMode : String
    get() = properties.transportMode

    val sectionType : String
    get() = properties.sectionType

    val lineDirection : String
    get() = properties.lineDirection

    val lineName : String
    get() = properties.lineName

    val startStation : String
    get() = properties.startStation

    val endStation : String
    get() = properties.endStation

    private val sectionDuration : ValueUnitLabel?
    get() = properties.sectionDuration

    companion object {
        private const val FEATURES_KEY = "features"
        const val DEFAULT_INT = -1
    }
}
