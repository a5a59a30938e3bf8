/*
 * Builds GetDockingStationDetailsUseCaseImpl objects for Dagger from a CoroutineContextProvider
 * and a DockingStationRepository. The two providers are the factory's only state and are set in
 * its constructor. get() resolves the context provider and then the repository, and passes both to
 * newInstance(), which constructs a new use case on every call. Keeping this order is required
 * because it mirrors the use case constructor.
 */
package fr.galrotec.data.aroundme.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.DockingStationRepository;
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
public final class GetDockingStationDetailsUseCaseImpl_Factory implements Factory<GetDockingStationDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DockingStationRepository> dockingStationRepositoryProvider;

  public GetDockingStationDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DockingStationRepository> dockingStationRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.dockingStationRepositoryProvider = dockingStationRepositoryProvider;
  }

  @Override
  public GetDockingStationDetailsUseCaseImpl get() {
    // Each call resolves both providers anew and builds a separate use case, so two calls never
    // return the same object from this factory.
    return newInstance(coroutineContextProvider.get(), dockingStationRepositoryProvider.get());
  }

  public static GetDockingStationDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DockingStationRepository> dockingStationRepositoryProvider) {
    return new GetDockingStationDetailsUseCaseImpl_Factory(coroutineContextProvider, dockingStationRepositoryProvider);
  }

  // This entry point builds the use case from dependencies that are already resolved, bypassing
  // the stored providers entirely.
  public static GetDockingStationDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      DockingStationRepository dockingStationRepository) {
    return new GetDockingStationDetailsUseCaseImpl(coroutineContextProvider, dockingStationRepository);
  }
}
