/*
 * Polygon click callback receiving a possibly null tag and returning a boolean.
 */
package fr.galrotec.library.map.sdk.api;

import org.jetbrains.annotations.Nullable;

public interface OnPolygonClickListener {
	boolean onPolygonClick(@Nullable Object polygonTag);
}
