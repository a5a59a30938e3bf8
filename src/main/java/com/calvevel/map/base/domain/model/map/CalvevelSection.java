/*
 * Describes one piece of a polyline as data for CalvevelPolyline.addSection: a LatLng array, a
 * list of GeoJSON points or a multipath route, plus width, color, alpha and style. Each Builder
 * constructor sets just one of the three inputs, which decides which branch of addSection uses it.
 * The constants hold the default alpha, the per-style default widths and the NO_COLOR marker that
 * keeps a line at its default color.
 */
package com.calvevel.map.base.domain.model.map;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.calvevel.common.model.LatLng;
import com.calvevel.common.model.dao.CalvevelMultiPathRoute;
import com.calvevel.utils.Logger;

import java.util.List;

import org.maplibre.geojson.Point;

public class CalvevelSection {
    public static final float ALPHA = 1f;
    public static final float DEFAULT_WIDTH_SOLID = 6f;
    public static final float DEFAULT_WIDTH_DASHED = 4f;
    public static final float DEFAULT_WIDTH_DOTTED = 6f;
    public static final float DEFAULT_WIDTH = 5.5f;
    public static final int NO_COLOR = -1;

    /**
     * Only the input chosen by the Builder constructor is non-null; when read, route is checked
     * first, then latLngs, then points.
     */
    LatLng[] latLngs;
    StyleSection style;
    CalvevelMultiPathRoute route;

    List<Point> points;

    /**
     * Used for array and points sections; a route section takes its width, alpha and color from
     * its features instead.
     */
    float width;
    int color;
    float alpha;

    CalvevelSection(Builder builder) {
        latLngs = builder.latLngs;
        style = builder.style;
        route = builder.route;
        points = builder.points;

        width = builder.width;
        color = builder.color;
        alpha = builder.alpha;
    }

    public static class Builder {
        LatLng[] latLngs;
        List<Point> points;
        StyleSection style = StyleSection.SOLID;

        CalvevelMultiPathRoute route = null;

        /**
         * Defaults give a solid, fully opaque line of width 6 with no explicit color.
         */
        float width = DEFAULT_WIDTH_SOLID;
        int color = NO_COLOR;
        float alpha = ALPHA;

        public Builder(@NonNull List<Point> points) {
            this.points = points;
        }

        public Builder(@NonNull LatLng[] latLngs) {
            this.latLngs = latLngs;
        }

        public Builder(@NonNull CalvevelMultiPathRoute calvevelMultipathRoute) {
            this.route = calvevelMultipathRoute;
        }

        public Builder alpha(@FloatRange(from = 0f, to = 1f) float alpha) {
            this.alpha = alpha;
            return this;
        }

        public CalvevelSection build() {
            return new CalvevelSection(this);
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder style(@NonNull StyleSection style) {
            this.style = style;
            return this;
        }

        public Builder width(@FloatRange(from = 0) float width) {
            this.width = width;
            return this;
        }

        public Builder color(@NonNull String color) {
            try {
                // On a parse error the message is logged and the earlier color stays, NO_COLOR
                // unless color was already set.
                this.color = Color.parseColor(color);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            return this;
        }
    }
}
