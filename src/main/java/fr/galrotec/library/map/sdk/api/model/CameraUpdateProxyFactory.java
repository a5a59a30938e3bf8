/*
 * Creates camera updates that move to a position, fit bounds with a padding, or move to a position
 * at a zoom level; all arguments and results are non-null.
 */
package fr.galrotec.library.map.sdk.api.model;

import fr.galrotec.library.core.geo.LatLng;
import fr.galrotec.library.map.sdk.api.ZoomLevel;

import org.jetbrains.annotations.NotNull;

public interface CameraUpdateProxyFactory {
	@NotNull
	IsCameraUpdate newLatLng(@NotNull LatLng latLng);

	@NotNull
	IsCameraUpdate newLatLngBounds(@NotNull LatLngBounds bounds, int padding);

	@NotNull
	IsCameraUpdate newLatLngZoom(@NotNull LatLng latLng, @NotNull ZoomLevel zoom);
}
