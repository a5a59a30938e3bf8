/*
 * Models a GeoJSON FeatureCollection as a mutable feature list plus a separate properties object
 * whose fields are surfaced through read-only getters. Callers edit the list with add/remove or
 * replace it wholesale with setCalvevelFeatures.
 */
package com.calvevel.common.model.json.geojson

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FeatureCollection")
@Parcelize
data class CalvevelFeatureCollection(
    @SerialName(JSON_FEATURES)
    val calvevelFeatures: MutableList<CalvevelFeature> = mutableListOf(),
    /**
     * Should be `FeatureCollection`
     */
    override val type: String = "FeatureCollection"

) : CalvevelGeoJSONObject() {

    /**
     * Declared in the body rather than the constructor, so it starts as an empty Properties and
     * must be assigned afterwards.
     */
    var properties = Properties()

    /**
     * Each getter reads the current properties on every call, so reassigning properties changes
     * all of them at once.
     */
    val length get() = properties.length
    val title get() = properties.title
    val transportMode get() = properties.transportMode
    val startStation get() = properties.startStation
    val endStation get() = properties.endStation
    val lineName get() = properties.lineName
    val lineDirection get() = properties.lineDirection
    val label get() = properties.label
    val sectionType get() = properties.sectionType

    private val sectionDuration get() = properties.sectionDuration
    /**
     * Falls back to DEFAULT_INT, so a missing duration or value gives -1.
     */
    val duration get() = sectionDuration?.value?.toInt() ?: DEFAULT_INT
    val durationLabel get() = sectionDuration?.label

    /**
     * @return `true` if [calvevelFeature] was stored in [calvevelFeatures]
     */
    fun addFeature(calvevelFeature: CalvevelFeature) = calvevelFeatures.add(calvevelFeature)

    /**
     * @return `true` if [calvevelFeature] was removed from [calvevelFeatures]
     */
    fun removeFeature(calvevelFeature: CalvevelFeature) = calvevelFeatures.remove(calvevelFeature)

    /**
     * Clears first, so null or an empty list leaves no features; otherwise the elements are copied
     * in.
     */
    fun setCalvevelFeatures(calvevelFeatures: List<CalvevelFeature>?) {
        this.calvevelFeatures.clear()
        if (calvevelFeatures != null) {
            this.calvevelFeatures.addAll(calvevelFeatures)
        }
    }

    companion object {
        /**
         * Value of [duration] when no section duration is known
         */
        const val DEFAULT_INT = -1

        private const val JSON_FEATURES = "features"
    }
}
