/*
 * Assembles GetItinerarySearchUseCaseImpl from four dependencies held as providers: a coroutine
 * context provider, the itinerary search repository, the fine location manager and the device
 * position repository. create stores the four providers without calling them. get() resolves all
 * four and hands them, in constructor order, to newInstance, which calls the constructor directly.
 * Nothing is cached, so two get() calls return two distinct use cases.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.ItinerarySearchRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.DevicePositionRepository;
import fr.galrotec.library.location.FineGeoLocationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetItinerarySearchUseCaseImpl_Factory implements Factory<GetItinerarySearchUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<ItinerarySearchRepository> itinerarySearchRepositoryProvider;

  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  /**
   * The constructor is private, so create is the way in. Neither checks for null, so a null
   * provider only surfaces as a NullPointerException when get() runs.
   */
  private GetItinerarySearchUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<ItinerarySearchRepository> itinerarySearchRepositoryProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.itinerarySearchRepositoryProvider = itinerarySearchRepositoryProvider;
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
  }

  @Override
  public GetItinerarySearchUseCaseImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in field order.
    // Reordering the constructor's parameters means reordering these calls too.
    return newInstance(contextProvider.get(), itinerarySearchRepositoryProvider.get(), fineGeoLocationManagerProvider.get(), devicePositionRepositoryProvider.get());
  }

  public static GetItinerarySearchUseCaseImpl_Factory create(Provider<CoroutineContextProvider> contextProvider,
      Provider<ItinerarySearchRepository> itinerarySearchRepositoryProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    return new GetItinerarySearchUseCaseImpl_Factory(contextProvider, itinerarySearchRepositoryProvider, fineGeoLocationManagerProvider, devicePositionRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the four objects build the use case without going through
   * providers.
   */
  public static GetItinerarySearchUseCaseImpl newInstance(CoroutineContextProvider context,
      ItinerarySearchRepository itinerarySearchRepository,
      FineGeoLocationManager fineGeoLocationManager,
      DevicePositionRepository devicePositionRepository) {
    return new GetItinerarySearchUseCaseImpl(context, itinerarySearchRepository, fineGeoLocationManager, devicePositionRepository);
  }
}
