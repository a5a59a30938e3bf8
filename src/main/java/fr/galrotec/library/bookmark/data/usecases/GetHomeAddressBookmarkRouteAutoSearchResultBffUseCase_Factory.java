/*
 * Builds GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase objects from three repositories:
 * itinerary travel time, device position and route filters. Unlike the other use-case factories
 * here, it builds a class without the Impl suffix and takes no coroutine context provider. It also
 * depends on the itinerary travel time repository instead of the bookmark stations one. create()
 * stores the providers, and get() resolves them in declaration order and hands them to
 * newInstance(), which calls the constructor and returns a new use case each time.
 */
package fr.galrotec.library.bookmark.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.RouteFiltersRepository;
import fr.galrotec.library.bookmark.data.repositories.ItineraryTravelTimeRepository;
import fr.galrotec.library.location.DevicePositionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase_Factory implements Factory<GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase> {
  // Typed on ItineraryTravelTimeRepository rather than ItineraryTravelTimeRepositoryImpl, so
  // whatever the graph binds to that type is what gets used here.
  private final Provider<ItineraryTravelTimeRepository> itineraryTravelTimeRepositoryProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  private final Provider<RouteFiltersRepository> routeFiltersRepositoryProvider;

  private GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase_Factory(
      Provider<ItineraryTravelTimeRepository> itineraryTravelTimeRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider) {
    this.itineraryTravelTimeRepositoryProvider = itineraryTravelTimeRepositoryProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
    this.routeFiltersRepositoryProvider = routeFiltersRepositoryProvider;
  }

  @Override
  public GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase get() {
    // Three provider calls happen per get(); an exception in any of them ends construction and
    // skips the providers after it.
    return newInstance(itineraryTravelTimeRepositoryProvider.get(), devicePositionRepositoryProvider.get(), routeFiltersRepositoryProvider.get());
  }

  public static GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase_Factory create(
      Provider<ItineraryTravelTimeRepository> itineraryTravelTimeRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider) {
    return new GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase_Factory(itineraryTravelTimeRepositoryProvider, devicePositionRepositoryProvider, routeFiltersRepositoryProvider);
  }

  // Use when all three repositories are already in hand; they go to the constructor in the same
  // order.
  public static GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase newInstance(
      ItineraryTravelTimeRepository itineraryTravelTimeRepository,
      DevicePositionRepository devicePositionRepository,
      RouteFiltersRepository routeFiltersRepository) {
    return new GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase(itineraryTravelTimeRepository, devicePositionRepository, routeFiltersRepository);
  }
}
