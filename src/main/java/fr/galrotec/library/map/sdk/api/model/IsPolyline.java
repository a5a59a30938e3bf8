package fr.galrotec.library.map.sdk.api.model;

import fr.galrotec.library.core.geo.LatLng;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface IsPolyline {
	/**
	 * Points may be null, unlike the IsPolygon outline, so check before iterating.
	 */
	@Nullable
	List<LatLng> getPoints();

	void setPoints(@Nullable List<LatLng> points);

	int getColor();

	void setColor(int color);

	@Nullable
	Object getTag();

	void setTag(@Nullable Object tag);
}
