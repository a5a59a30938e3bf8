/*
 * Operations that clear, refresh or switch background POIs on a given MapLibre map.
 */
package com.calvevel.map.base.domain.repository;

import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.maplibre.android.maps.MapLibreMap;

public interface BackgroundPOIRepository {

  void clearAllBackgroundPOI(@NotNull MapLibreMap maplibre);

  void refreshBackgroundPOI(@NotNull MapLibreMap maplibre);

  /**
   * Takes each POI type paired with its on/off flag, as ActiveBackgroundPOI holds them.
   */
  void toggleBackgroundPOI(
  @NotNull MapLibreMap maplibre,
  @NotNull List<? extends ActiveBackgroundPOI> activeBackgroundPOI
  );
}
