/*
 * Creates GetNextStopsPreviewUseCaseImpl objects from a CoroutineContextProvider and a
 * NextStopsRepository. The providers are stored by create, resolved in get, and handed to
 * newInstance, which calls the constructor with the context provider first.
 */
package fr.galrotec.library.nextstops.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * The Singleton scope annotation only records the scope; get itself never caches and returns a new
 * use case on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetNextStopsPreviewUseCaseImpl_Factory implements Factory<GetNextStopsPreviewUseCaseImpl> {
  /**
   * The doubled name holds a Provider that yields the CoroutineContextProvider.
   */
  private final Provider<CoroutineContextProvider> contextProviderProvider;

  private final Provider<NextStopsRepository> repositoryProvider;

  public GetNextStopsPreviewUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProviderProvider,
      Provider<NextStopsRepository> repositoryProvider) {
    this.contextProviderProvider = contextProviderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNextStopsPreviewUseCaseImpl get() {
    // The context provider is resolved before the repository, and a failure in either stops
    // construction.
    return newInstance(contextProviderProvider.get(), repositoryProvider.get());
  }

  public static GetNextStopsPreviewUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProviderProvider,
      Provider<NextStopsRepository> repositoryProvider) {
    return new GetNextStopsPreviewUseCaseImpl_Factory(contextProviderProvider, repositoryProvider);
  }

  public static GetNextStopsPreviewUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      NextStopsRepository repository) {
    return new GetNextStopsPreviewUseCaseImpl(contextProvider, repository);
  }
}
