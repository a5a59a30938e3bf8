/*
 * Lets code that Hilt cannot inject directly obtain an ItineraryAnimator from the singleton
 * component through an entry point accessor.
 */
package fr.galrotec.feature.itineraries.di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.feature.itineraries.map.ItineraryAnimator;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn({SingletonComponent.class})
public interface RouteScreenEntryPoint {
  @NotNull
  ItineraryAnimator itineraryAnimator();
}
