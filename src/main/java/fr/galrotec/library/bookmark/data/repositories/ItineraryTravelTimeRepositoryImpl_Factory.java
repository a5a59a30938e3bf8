/*
 * Supplies ItineraryTravelTimeRepositoryImpl objects whose only dependency is the travel-time API
 * client. create() stores the client provider, and get() resolves it and calls newInstance(),
 * which invokes the constructor, so every get() produces a new repository.
 */
package fr.galrotec.library.bookmark.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryTravelTimeApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItineraryTravelTimeRepositoryImpl_Factory implements Factory<ItineraryTravelTimeRepositoryImpl> {
  private final Provider<ItinerariesQueryTravelTimeApi> travelTimeApiProvider;

  private ItineraryTravelTimeRepositoryImpl_Factory(
      Provider<ItinerariesQueryTravelTimeApi> travelTimeApiProvider) {
    this.travelTimeApiProvider = travelTimeApiProvider;
  }

  @Override
  public ItineraryTravelTimeRepositoryImpl get() {
    // The API provider is consulted on each call, so whether repositories share one client depends
    // entirely on how that provider is scoped.
    return newInstance(travelTimeApiProvider.get());
  }

  public static ItineraryTravelTimeRepositoryImpl_Factory create(
      Provider<ItinerariesQueryTravelTimeApi> travelTimeApiProvider) {
    return new ItineraryTravelTimeRepositoryImpl_Factory(travelTimeApiProvider);
  }

  public static ItineraryTravelTimeRepositoryImpl newInstance(
      ItinerariesQueryTravelTimeApi travelTimeApi) {
    return new ItineraryTravelTimeRepositoryImpl(travelTimeApi);
  }
}
