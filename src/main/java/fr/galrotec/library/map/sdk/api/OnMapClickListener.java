/*
 * Map click callback giving a non-null position and a label that may be null.
 */
package fr.galrotec.library.map.sdk.api;

import fr.galrotec.library.core.geo.LatLng;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnMapClickListener {
	void onMapClick(@NotNull LatLng latLng, @Nullable String label);
}
