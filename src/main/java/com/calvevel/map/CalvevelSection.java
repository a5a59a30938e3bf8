package com.calvevel.map;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;
import com.calvevel.common.model.LatLng;
import com.calvevel.utils.Logger;
import com.calvevel.common.model.dao.CalvevelMultiPathRoute;

import java.util.List;

/**
 * Actually a basic signature of polyline in Calvevel Map SDK : It allows to provide :
 * route (multipath model), or list points or lat/lng arrays.
 * If {@link CalvevelSection#style} is null, the polyline shall be displayed as solid line.
 * Point in both list shall be expressed as lat/long value.
 *
 *
 */
public class CalvevelSection {
	/**
	 * CalvevelPolyline uses these to size route features by style. SOLID_WIDTH is the Builder's
	 * default width.
	 */
	static final         float        DASHED_WIDTH           = 4f;
	static final         float        DEFAULT_ALPHA          = 1f;
	static final         float        DEFAULT_WIDTH          = 5.5f;
	static final         float        DOTTED_WIDTH           = 6f;
	static final         float        SOLID_WIDTH            = 6f;
	/**
	 * Equals opaque white (0xFFFFFFFF), so that color int is treated as "no color" and the segment
	 * keeps its default color.
	 */
	static final         int          NO_COLOR               = -1;

	/**
	 * The Builder defaults this to SOLID. CalvevelPolyline.getStyle also treats null as SOLID.
	 */
	StyleSection  style;
	CalvevelMultiPathRoute route;
	float alpha;
	int   color;
	LatLng[] latLngs;
	List<Point>    points;
	float width;

	/**
	 * The lists and arrays are kept by reference, not copied.
	 */
	CalvevelSection(Builder builder) {
		this.latLngs = builder.latLngs;
		this.style = builder.style;
		this.route = builder.route;
		this.points = builder.points;
		this.width = builder.width;
		this.color = builder.color;
		this.alpha = builder.alpha;
	}

	/**
	 * Describes a Polyline in Calvevel Map SDK style.
	 *
	 *
	 */
	public static class Builder {

		CalvevelMultiPathRoute route;
		List<Point>         points;
		LatLng[]      latLngs;

		StyleSection style = StyleSection.SOLID;
		float        width = SOLID_WIDTH;
		int          color = NO_COLOR;
		float        alpha = DEFAULT_ALPHA;

		/**
		 * Each constructor sets exactly one point source. CalvevelPolyline checks route first, then
		 * latLngs, then points.
		 */
		public Builder(@NonNull List<Point> points) {
			this.points = points;
		}

		public Builder(@NonNull LatLng[] geopoints) {
			this.latLngs = geopoints;
		}

		public Builder(@NonNull CalvevelMultiPathRoute route) {
			this.route = route;
		}

		/**
		 * Sets the ARGB color of this section.
		 * @param color the color to be set
		 * @return the builder
		 */
		public Builder color(@ColorInt int color){
			this.color = color;
			return this;
		}

		/**
		 * Sets the color of this section; an unparsable string is logged and ignored.
		 * @param color a color string parsed by {@link Color#parseColor(String)}
		 * @return the builder
		 */
		public Builder color(@NonNull String color){
			// If parsing fails, the previously set color (NO_COLOR by default) is kept.
			try {
				this.color = Color.parseColor(color);
			} catch (Exception e) {
				Logger.e(e.getMessage());
			}
			return this;
		}

		public Builder alpha(@FloatRange(from = 0, to = 1) float alpha){
			this.alpha = alpha;
			return this;
		}

		public CalvevelSection build(){
			return new CalvevelSection(this);
		}

		public Builder style(@NonNull StyleSection style){
			this.style = style;
			return this;
		}

		public Builder width(
				@FloatRange(from = 0) float lineWidth
		) {
			this.width = lineWidth;
			return this;
		}
	}

}
