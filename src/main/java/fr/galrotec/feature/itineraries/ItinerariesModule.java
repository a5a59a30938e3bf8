/*
 * Declares an application-wide Dagger binding, so anything that injects the domain
 * RouteLineStationOptionsStateHolder interface receives this feature's
 * RouteLineStationOptionsStateHolderImpl.
 */
package fr.galrotec.feature.itineraries;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder;
import fr.galrotec.feature.itineraries.viewmodel.RouteLineStationOptionsStateHolderImpl;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(
    parameters = 1
)
public abstract class ItinerariesModule {
  public static final int $stable = 0;

  // Binds only maps the interface to the implementation, and Singleton keeps one instance per
  // SingletonComponent, so every injection site shares the same state holder.
  @Binds
  @Singleton
  @NotNull
  public abstract RouteLineStationOptionsStateHolder provideRouteLineStationOptionsStateHolder$itineraries_prodRelease(
      @NotNull RouteLineStationOptionsStateHolderImpl routeLineStationOptionsStateHolderImpl);
}
