/*
 * Supplies GetAroundMeRailStationDetailsUseCaseImpl objects to Dagger, built from a
 * CoroutineContextProvider and an AroundMeStationRepository. The factory stores the two providers
 * when it is constructed. Each get() resolves them and forwards the results to newInstance(),
 * which invokes the constructor and returns a fresh use case. Because newInstance() is static, it
 * can also be called directly, with no providers involved.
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
public final class GetAroundMeRailStationDetailsUseCaseImpl_Factory implements Factory<GetAroundMeRailStationDetailsUseCaseImpl> {
  // Holds a Provider of CoroutineContextProvider rather than the context provider itself. It is
  // read once per get() call.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AroundMeStationRepository> stationRepositoryProvider;

  public GetAroundMeRailStationDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> stationRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
  }

  @Override
  public GetAroundMeRailStationDetailsUseCaseImpl get() {
    // Both providers are asked again on every call, so no dependency is cached by this factory
    // between calls. The context provider is resolved first, then the station repository.
    return newInstance(coroutineContextProvider.get(), stationRepositoryProvider.get());
  }

  public static GetAroundMeRailStationDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> stationRepositoryProvider) {
    return new GetAroundMeRailStationDetailsUseCaseImpl_Factory(coroutineContextProvider, stationRepositoryProvider);
  }

  public static GetAroundMeRailStationDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeStationRepository stationRepository) {
    return new GetAroundMeRailStationDetailsUseCaseImpl(coroutineContextProvider, stationRepository);
  }
}
