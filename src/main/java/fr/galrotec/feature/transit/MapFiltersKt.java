/*
 * Holds the default set of public transport mode filters for map points of interest in the transit
 * feature, built once in the static initializer and exposed through its getter.
 */
package fr.galrotec.feature.transit;

import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class MapFiltersKt {
   @NotNull
   private static final Set<Option> transitDefaultMapPoisFilters;

   @NotNull
   public static final Set<Option> getTRANSIT_DEFAULT_MAP_POIS_FILTERS() {
      return transitDefaultMapPoisFilters;
   }

   static {
      // Six modes are listed; setOf keeps them in insertion order.
      transitDefaultMapPoisFilters = SetsKt.setOf(new Option[]{Option.HasBusinessModeRer.INSTANCE, Option.HasBusinessModeTransilien.INSTANCE, Option.HasBusinessModeMetro.INSTANCE, Option.HasBusinessModeTramOrCable.INSTANCE, Option.HasBusinessModeBus.INSTANCE, Option.HasBusinessModeNoctilien.INSTANCE});
   }
}
