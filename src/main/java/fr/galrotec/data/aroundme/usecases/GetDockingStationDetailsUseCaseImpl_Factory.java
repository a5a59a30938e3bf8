/*
 * Supplies GetDockingStationDetailsUseCaseImpl objects to Dagger from a coroutine context provider
 * and a docking station repository provider. The factory can only be obtained through create,
 * since its constructor is private. get resolves both providers and hands them to newInstance,
 * which makes the constructor call.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.DockingStationRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDockingStationDetailsUseCaseImpl_Factory implements Factory<GetDockingStationDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DockingStationRepository> dockingStationRepository;

  private GetDockingStationDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DockingStationRepository> dockingStationRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.dockingStationRepository = dockingStationRepository;
  }

  @Override
  public GetDockingStationDetailsUseCaseImpl get() {
    // The providers are resolved again on every call, so callers get a distinct use case each
    // time.
    return newInstance(coroutineContextProvider.get(), dockingStationRepository.get());
  }

  public static GetDockingStationDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DockingStationRepository> dockingStationRepository) {
    return new GetDockingStationDetailsUseCaseImpl_Factory(coroutineContextProvider, dockingStationRepository);
  }

  /**
   * Usable without providers when the dependencies are already resolved; its parameter order
   * matches the use case constructor.
   */
  public static GetDockingStationDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      DockingStationRepository dockingStationRepository) {
    return new GetDockingStationDetailsUseCaseImpl(coroutineContextProvider, dockingStationRepository);
  }
}
