package fr.galrotec.library.map.sdk.api.model;

import androidx.annotation.ColorInt;

import fr.galrotec.library.core.geo.LatLng;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IsPolygon {
	@NotNull
	List<LatLng> getOutline();

	void setOutline(@NotNull List<LatLng> outline);

	@Nullable
	Object getTag();

	void setTag(@Nullable Object tag);

	float getAlpha();

	void setAlpha(float alpha);

	@ColorInt
	int getStrokeColor();

	void setStrokeColor(int strokeColor);

	@ColorInt
	int getFillColor();

	void setFillColor(int fillColor);

	@NotNull
	List<List<LatLng>> getHoles();

	/**
	 * Accepts lists of any List<LatLng> subtype, while getHoles returns List<List<LatLng>>.
	 */
	void setHoles(@NotNull List<? extends List<LatLng>> holes);
}
