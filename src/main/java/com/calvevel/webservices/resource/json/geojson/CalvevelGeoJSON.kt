/*
 * Lists the GeoJSON type names as string constants, plus a source-retained StringDef annotation
 * that lets lint check that a String holds one of them.
 */
package com.calvevel.webservices.resource.json.geojson

import androidx.annotation.StringDef

object CalvevelGeoJSON {
    const val POINT = "Point"
    const val MULTI_POINT = "MultiPoint"
    const val LINE_STRING = "LineString"
    const val MULTI_LINE_STRING = "MultiLineString"
    const val POLYGON = "Polygon"
    const val MULTI_POLYGON = "MultiPolygon"
    const val GEOMETRY_COLLECTION = "GeometryCollection"
    const val FEATURE = "Feature"
    const val FEATURE_COLLECTION = "FeatureCollection"

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(POINT,
            MULTI_POINT,
            LINE_STRING,
            MULTI_LINE_STRING,
            POLYGON,
            MULTI_POLYGON,
            GEOMETRY_COLLECTION,
            FEATURE,
            FEATURE_COLLECTION)
    /**
     * Only lint sees it; at runtime any String passes, since retention is SOURCE.
     */
    annotation class Type
}
