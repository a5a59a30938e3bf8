package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.webservices.resource.json.geojson.CalvevelFeature
import com.calvevel.webservices.resource.json.geojson.CalvevelFeatureCollection
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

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
     * Rebuilt from features whenever the constructor runs, including after unparcelling, so it is
     * never written to the parcel.
     */
    @IgnoredOnParcel
    val lines: List<CalvevelMultiPathSectionLine> = features.map { CalvevelMultiPathSectionLine(it) }

    /**
     * Built on first access from lines.
     */
    @IgnoredOnParcel
    @Transient
    val latLngs: List<List<LatLng>> by lazy { lines.map { it.latLngs } }

    constructor(featureCollection: CalvevelFeatureCollection) : this(
        title = featureCollection.title,
        duration = featureCollection.duration,
        direction = featureCollection.lineDirection,
        start = featureCollection.startStation,
        end = featureCollection.endStation,
        transportMode = featureCollection.transportMode,
        sectionType = featureCollection.sectionType,
        lineName = featureCollection.lineName,
        label = featureCollection.label,
        features = featureCollection.calvevelFeatures,
    )

    /**
     * Returns the feature with the greatest duration only when it strictly exceeds maxDuration;
     * returns null for empty features or when the longest equals or is under it. On ties, the
     * first such feature wins.
     */
    fun getLongestFeature(maxDuration: Int): CalvevelFeature? =
        features.maxByOrNull { it.duration }.takeIf { it != null && it.duration > maxDuration }
}
