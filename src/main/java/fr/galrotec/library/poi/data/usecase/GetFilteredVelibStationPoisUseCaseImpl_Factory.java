/*
 * Builds GetFilteredVelibStationPoisUseCaseImpl objects from two providers, one for a
 * CoroutineContextProvider and one for a VelibStationPoisRepository. Each get() resolves both
 * providers and passes the results to newInstance, so every call yields a new use case. create()
 * returns a factory wrapping the same providers, and newInstance serves callers that already hold
 * resolved dependencies.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.VelibStationPoisRepository;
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
public final class GetFilteredVelibStationPoisUseCaseImpl_Factory implements Factory<GetFilteredVelibStationPoisUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<VelibStationPoisRepository> velibStationPoisRepositoryProvider;

  public GetFilteredVelibStationPoisUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<VelibStationPoisRepository> velibStationPoisRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.velibStationPoisRepositoryProvider = velibStationPoisRepositoryProvider;
  }

  @Override
  public GetFilteredVelibStationPoisUseCaseImpl get() {
    // Java evaluates arguments left to right, so the coroutine context provider is queried before
    // the repository provider. The argument order must match the constructor's parameter order.
    return newInstance(coroutineContextProvider.get(), velibStationPoisRepositoryProvider.get());
  }

  public static GetFilteredVelibStationPoisUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<VelibStationPoisRepository> velibStationPoisRepositoryProvider) {
    return new GetFilteredVelibStationPoisUseCaseImpl_Factory(coroutineContextProvider, velibStationPoisRepositoryProvider);
  }

  // Skips the providers entirely, and nothing here checks the arguments for null.
  public static GetFilteredVelibStationPoisUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      VelibStationPoisRepository velibStationPoisRepository) {
    return new GetFilteredVelibStationPoisUseCaseImpl(coroutineContextProvider, velibStationPoisRepository);
  }
}
