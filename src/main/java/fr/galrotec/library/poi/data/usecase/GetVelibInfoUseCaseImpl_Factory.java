/*
 * Assembles GetVelibInfoUseCaseImpl objects from a CoroutineContextProvider provider and a
 * PoiDockingStationsRepository provider. get() resolves both, coroutine context first, and
 * forwards them to newInstance, which calls the two-argument constructor. The factory keeps no
 * instance between calls.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.poi.data.repository.PoiDockingStationsRepository;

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
public final class GetVelibInfoUseCaseImpl_Factory implements Factory<GetVelibInfoUseCaseImpl> {
  // This field is a Provider wrapping a CoroutineContextProvider, not the CoroutineContextProvider
  // itself; get() unwraps it once per call.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PoiDockingStationsRepository> poiDockingStationsRepositoryProvider;

  public GetVelibInfoUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PoiDockingStationsRepository> poiDockingStationsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.poiDockingStationsRepositoryProvider = poiDockingStationsRepositoryProvider;
  }

  @Override
  public GetVelibInfoUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), poiDockingStationsRepositoryProvider.get());
  }

  public static GetVelibInfoUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PoiDockingStationsRepository> poiDockingStationsRepositoryProvider) {
    return new GetVelibInfoUseCaseImpl_Factory(coroutineContextProvider, poiDockingStationsRepositoryProvider);
  }

  // The parameter order here fixes the order used by get(). Reordering one without the other would
  // fail to compile, since the two types differ.
  public static GetVelibInfoUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      PoiDockingStationsRepository poiDockingStationsRepository) {
    return new GetVelibInfoUseCaseImpl(coroutineContextProvider, poiDockingStationsRepository);
  }
}
