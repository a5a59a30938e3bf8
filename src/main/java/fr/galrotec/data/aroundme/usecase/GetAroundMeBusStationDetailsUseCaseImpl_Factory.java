/*
 * Supplies GetAroundMeBusStationDetailsUseCaseImpl objects to Dagger, each built from a
 * CoroutineContextProvider and an AroundMeStationRepository. The factory keeps the two providers.
 * get() resolves them in that order and passes them to newInstance(), which calls the use case
 * constructor and returns a new object each time. newInstance() may also be called directly with
 * dependencies that are already built.
 */
package fr.galrotec.data.aroundme.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetAroundMeBusStationDetailsUseCaseImpl_Factory implements Factory<GetAroundMeBusStationDetailsUseCaseImpl> {
  // A Provider that yields a CoroutineContextProvider. The name leaves out a second "Provider", so
  // it is easy to mistake this field for the context provider itself.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AroundMeStationRepository> stationRepositoryProvider;

  public GetAroundMeBusStationDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> stationRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
  }

  @Override
  public GetAroundMeBusStationDetailsUseCaseImpl get() {
    // The coroutine context provider is resolved before the station repository, which matches the
    // use case constructor's parameter order.
    return newInstance(coroutineContextProvider.get(), stationRepositoryProvider.get());
  }

  public static GetAroundMeBusStationDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> stationRepositoryProvider) {
    return new GetAroundMeBusStationDetailsUseCaseImpl_Factory(coroutineContextProvider, stationRepositoryProvider);
  }

  public static GetAroundMeBusStationDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeStationRepository stationRepository) {
    return new GetAroundMeBusStationDetailsUseCaseImpl(coroutineContextProvider, stationRepository);
  }
}
