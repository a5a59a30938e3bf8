/*
 * Supplies MapPoisUseCaseImpl objects to Dagger by combining four concrete use cases from this
 * package: filtered map points of interest, places, a single public transport point and stop area
 * accesses. create stores one provider per use case, and get resolves them in that order and hands
 * them to newInstance, which calls the constructor. Each get yields a new MapPoisUseCaseImpl, and
 * whether its four parts are new as well depends on the providers given to create.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MapPoisUseCaseImpl_Factory implements Factory<MapPoisUseCaseImpl> {
  // The providers are typed by the implementation classes, not by interfaces, so whatever supplies
  // them must yield these concrete types or their subclasses.
  private final Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider;

  private final Provider<PlacePoisUseCaseImpl> placePoisUseCaseProvider;

  private final Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider;

  private final Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider;

  // Private and only stores the four references; create is the only caller shown.
  private MapPoisUseCaseImpl_Factory(Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider,
      Provider<PlacePoisUseCaseImpl> placePoisUseCaseProvider,
      Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider,
      Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider) {
    this.filteredMapPoisUseCaseProvider = filteredMapPoisUseCaseProvider;
    this.placePoisUseCaseProvider = placePoisUseCaseProvider;
    this.singlePublicTransportPoiUseCaseProvider = singlePublicTransportPoiUseCaseProvider;
    this.stopAreaAccessPoisUseCaseProvider = stopAreaAccessPoisUseCaseProvider;
  }

  @Override
  public MapPoisUseCaseImpl get() {
    // Resolution runs left to right, filtered first and stop area access last; a failure in any
    // provider ends get before the constructor runs.
    return newInstance(filteredMapPoisUseCaseProvider.get(), placePoisUseCaseProvider.get(), singlePublicTransportPoiUseCaseProvider.get(), stopAreaAccessPoisUseCaseProvider.get());
  }

  // Stores the providers without calling them, so building the factory resolves nothing.
  public static MapPoisUseCaseImpl_Factory create(
      Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider,
      Provider<PlacePoisUseCaseImpl> placePoisUseCaseProvider,
      Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider,
      Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider) {
    return new MapPoisUseCaseImpl_Factory(filteredMapPoisUseCaseProvider, placePoisUseCaseProvider, singlePublicTransportPoiUseCaseProvider, stopAreaAccessPoisUseCaseProvider);
  }

  // Direct construction from four ready instances, in constructor order.
  public static MapPoisUseCaseImpl newInstance(FilteredMapPoisUseCaseImpl filteredMapPoisUseCase,
      PlacePoisUseCaseImpl placePoisUseCase,
      SinglePublicTransportPoiUseCaseImpl singlePublicTransportPoiUseCase,
      StopAreaAccessPoisUseCaseImpl stopAreaAccessPoisUseCase) {
    return new MapPoisUseCaseImpl(filteredMapPoisUseCase, placePoisUseCase, singlePublicTransportPoiUseCase, stopAreaAccessPoisUseCase);
  }
}
