/*
 * Holds one section of a multi-path route: descriptive text, a duration and its GeoJSON features,
 * built directly or from a feature collection, and can be parcelled or serialized.
 */
package com.calvevel.common.model.dao

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.common.model.json.geojson.CalvevelFeature
import com.calvevel.common.model.json.geojson.CalvevelFeatureCollection
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelMultiPathSection(
    val title: String? = null,
    val duration: Int = 0,

    val direction: String? = null,
    val start: String? = null,
    val end: String? = null,

    val transportMode: String? = null,
    val sectionType: String? = null,
    val lineName: String? = null,
    val label: String? = null,
    val features: List<CalvevelFeature>,
) : Parcelable {
    /**
     * Built once per construction, one line per feature in the same order; excluded from the
     * parcel, so it is rebuilt from features after unparcelling.
     */
    @IgnoredOnParcel
    val lines: List<CalvevelMultiPathSectionLine> = features.map { CalvevelMultiPathSectionLine(it) }

    /**
     * Computed on first access, giving one coordinate list per line.
     */
    @IgnoredOnParcel
    val latLngs: List<List<LatLng>> by lazy { lines.map { it.latLngs } }

    /**
     * Fields are passed by position, so lineDirection, startStation and endStation become
     * direction, start and end.
     */
    constructor(featureCollection: CalvevelFeatureCollection) : this(
        featureCollection.title,
        featureCollection.duration,
        featureCollection.lineDirection,
        featureCollection.startStation,
        featureCollection.endStation,
        featureCollection.transportMode,
        featureCollection.sectionType,
        featureCollection.lineName,
        featureCollection.label,
        featureCollection.calvevelFeatures
    )

    /**
     * Ties keep the first feature; empty features or a longest duration not above the minimum (5
     * against 5) gives null.
     */
    fun getLongestFeature(minimumDuration: Int): CalvevelFeature? =
        features
            .maxByOrNull { it.duration }
            ?.takeIf { it.duration > minimumDuration }
}
