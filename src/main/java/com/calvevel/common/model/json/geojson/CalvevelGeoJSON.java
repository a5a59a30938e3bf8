/*
 * Keeps the GeoJSON type names as string constants, with a source-only annotation for marking
 * strings that must hold one of them. Values must match the GeoJSON spelling and case exactly,
 * since they are compared as text.
 */
package com.calvevel.common.model.json.geojson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

public final class CalvevelGeoJSON {
    /**
     * FEATURE and FEATURE_COLLECTION name containers; the other constants name geometry types.
     */
    @NotNull
    public static final String FEATURE = "Feature";
    @NotNull
    public static final String FEATURE_COLLECTION = "FeatureCollection";
    @NotNull
    public static final String MULTI_LINE_STRING = "MultiLineString";
    @NotNull
    public static final String MULTI_POINT = "MultiPoint";
    @NotNull
    public static final String MULTI_POLYGON = "MultiPolygon";
    @NotNull
    public static final String GEOMETRY_COLLECTION = "GeometryCollection";
    @NotNull
    public static final String POINT = "Point";
    @NotNull
    public static final String LINE_STRING = "LineString";
    @NotNull
    public static final String POLYGON = "Polygon";
    @NotNull
    public static final CalvevelGeoJSON INSTANCE = new CalvevelGeoJSON();

    private CalvevelGeoJSON() {
    }

    /**
     * Retained only in source under both the Java and Kotlin rules, so it is gone at run time and
     * enforces nothing by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface Type {
    }
}
