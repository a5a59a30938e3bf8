/*
 * Gathers the fixed values for drawing the route on the map. These include expression property
 * keys, layer and anchor ids, zoom limits, symbol scales, arrow offsets, dash and dot patterns,
 * and a table that maps zoom level to a value. Primitive and string values are public constants,
 * while the arrays and the map are private and reached through getters on the single INSTANCE.
 * Those getters return the stored objects themselves, so all callers share them and any change
 * made through one caller is seen by every other.
 */
package com.garlano.present.feature.map.mapper;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class RouteConstants {

    /**
     * The four polyline keys below are property names that route expressions read: the line color
     * and a dashed, dotted or solid style.
     */
    @NotNull
    public static final String EXPRESSION_POLYLINE_COLOR_PROPERTY = "color";

    @NotNull
    public static final String EXPRESSION_POLYLINE_DASHED_PROPERTY = "dashed";

    @NotNull
    public static final String EXPRESSION_POLYLINE_DOTTED_PROPERTY = "dotted";

    @NotNull
    public static final String EXPRESSION_POLYLINE_SOLID_PROPERTY = "solid";

    public static final int ARROW_HIDDEN_ZOOM_LEVEL = 14;

    public static final float TRANSPARENT = 1.0F;

    public static final float OPAQUE = 0.0F;

    @NotNull
    public static final String EXPRESSION_SYMBOL_DRAWABLE = "symbol_drawable";

    /**
     * This key holds the bearing used to rotate the arrow symbol.
     */
    @NotNull
    public static final String EXPRESSION_ARROW_BEARING = "mapbox-navigation-arrow-bearing";

    /**
     * These two ids name existing layers that the route layers are placed relative to, not layers
     * created by this code.
     */
    @NotNull
    public static final String MAPBOX_LOCATION_PULSING_CIRCLE_ANCHOR_LAYER_ID = "mapbox-location-pulsing-circle-layer";

    @NotNull
    public static final String ROAD_LABEL_ANCHOR_LAYER_ID = "admin_center_french_district";

    /**
     * Ids for the layers and symbols added for the route. Each id must be unique within the map
     * style.
     */
    @NotNull
    public static final String POLYLINE_PROGRESS_LAYER_ID = "polyline_progress_layer";

    @NotNull
    public static final String POLYLINE_MAIN_LAYER_ID = "polyline_main_layer";

    @NotNull
    public static final String POLYLINE_NEXT_MANEUVER_LAYER_ID = "polyline_next_maneuver_layer";

    @NotNull
    public static final String POLYLINE_NEXT_MANEUVER_BORDER_LAYER_ID = "polyline_next_maneuver_border_layer";

    @NotNull
    public static final String SYMBOL_ARROW_NEXT_MANEUVER_ID = "symbol_arrow_next_maneuver_layer";

    @NotNull
    public static final String SYMBOL_ARROW_BORDER_NEXT_MANEUVER_ID = "symbol_arrow_border_next_maneuver_layer";

    @NotNull
    public static final String SYMBOL_FINISH_PIN_LAYER_ID = "symbol_finish_pin_layer";

    @NotNull
    public static final String SYMBOL_CONTROL_SMALL_PIN_LAYER_ID = "symbol_control_small_pin_layer";

    @NotNull
    public static final String SYMBOL_CONTROL_LARGE_PIN_LAYER_ID = "symbol_control_large_pin_layer";

    @NotNull
    public static final String SYMBOL_TRAFFIC_SIGNAL_LAYER_ID = "symbol_traffic_signals_layer";

    /**
     * An x and y pair. The arrow head and its casing share the same offset, so both stay aligned
     * when drawn.
     */
    @NotNull
    private static final Float[] ARROW_HEAD_OFFSET = new Float[]{0.0F, -7.0F};

    @NotNull
    private static final Float[] ARROW_HEAD_CASING_OFFSET = new Float[]{0.0F, -7.0F};

    /**
     * Symbol scale at the minimum and maximum zoom. Head and casing use equal values, so the
     * casing stays in proportion around the head.
     */
    public static final float MIN_ZOOM_ARROW_HEAD_SCALE = 0.2F;

    public static final float MAX_ZOOM_ARROW_HEAD_SCALE = 0.8F;

    public static final float MIN_ZOOM_ARROW_HEAD_CASING_SCALE = 0.2F;

    public static final float MAX_ZOOM_ARROW_HEAD_CASING_SCALE = 0.8F;

    public static final float SYMBOL_MIN_ZOOM = 13.0F;

    /**
     * The arrow symbol is shown from zoom 10 through zoom 22.
     */
    public static final float SYMBOL_ARROW_MIN_ZOOM = 10.0F;

    public static final float SYMBOL_ARROW_MAX_ZOOM = 22.0F;

    /**
     * A full circle in degrees, for keeping a bearing inside 0 to 360.
     */
    public static final double MAX_DEGREES = 360.0;

    /**
     * Six pairs from zoom level to a value that rises with zoom, for example zoom 16 gives 10.
     * Kotlin's mapOf keeps insertion order, so iteration runs from zoom 4 up to zoom 22.
     */
    @NotNull
    private static final Map<Float, Float> ZOOM_MAPS = MapsKt.mapOf(
            TuplesKt.to(4.0F, 3.0F),
            TuplesKt.to(10.0F, 4.0F),
            TuplesKt.to(13.0F, 6.0F),
            TuplesKt.to(16.0F, 10.0F),
            TuplesKt.to(19.0F, 14.0F),
            TuplesKt.to(22.0F, 18.0F)
    );

    /**
     * A two-entry array of dash length followed by gap, 1.25 and 0.5. The dot pattern below uses a
     * zero-length dash with a gap of 2, so only dots are drawn.
     */
    @NotNull
    private static final Float[] DASH_PATTERN = new Float[]{1.25F, 0.5F};

    @NotNull
    private static final Float[] DOT_SPACING = new Float[]{0.0F, 2.0F};

    /**
     * The single shared instance. The private constructor stops any other instance being created,
     * and the array and map getters are reached through it.
     */
    @NotNull
    public static final RouteConstants INSTANCE = new RouteConstants();

    private RouteConstants() {
    }

    /**
     * Returns the stored array itself, not a copy, so writing to an element changes the offset for
     * every later reader.
     */
    @NotNull
    public final Float[] getARROW_HEAD_OFFSET() {
        return ARROW_HEAD_OFFSET;
    }

    @NotNull
    public final Float[] getARROW_HEAD_CASING_OFFSET() {
        return ARROW_HEAD_CASING_OFFSET;
    }

    @NotNull
    public final Map<Float, Float> getZOOM_MAPS() {
        return ZOOM_MAPS;
    }

    @NotNull
    public final Float[] getDASH_PATTERN() {
        return DASH_PATTERN;
    }

    @NotNull
    public final Float[] getDOT_SPACING() {
        return DOT_SPACING;
    }
}
