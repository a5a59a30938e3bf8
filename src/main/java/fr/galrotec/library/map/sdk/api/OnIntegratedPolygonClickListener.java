/*
 * Polygon click callback whose legend argument may be null and must be checked.
 */
package fr.galrotec.library.map.sdk.api;

import fr.galrotec.library.map.model.LocalizedEventLegend;

import org.jetbrains.annotations.Nullable;

public interface OnIntegratedPolygonClickListener {
	void onIntegratedMapPolygonClick(@Nullable LocalizedEventLegend legend);
}
