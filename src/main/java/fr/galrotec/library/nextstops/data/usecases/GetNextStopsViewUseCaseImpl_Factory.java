/*
 * Creates GetNextStopsViewUseCaseImpl objects in the same way as the preview factory: a
 * CoroutineContextProvider and a NextStopsRepository are resolved in get and passed to
 * newInstance.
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
 * The Singleton scope is only declared as metadata; nothing in this factory stores the instance it
 * builds.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetNextStopsViewUseCaseImpl_Factory implements Factory<GetNextStopsViewUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProviderProvider;

  private final Provider<NextStopsRepository> repositoryProvider;

  public GetNextStopsViewUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProviderProvider,
      Provider<NextStopsRepository> repositoryProvider) {
    this.contextProviderProvider = contextProviderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNextStopsViewUseCaseImpl get() {
    // Dependencies are looked up lazily on each call, not at factory construction, so this factory
    // can exist before its dependencies can produce objects.
    return newInstance(contextProviderProvider.get(), repositoryProvider.get());
  }

  public static GetNextStopsViewUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProviderProvider,
      Provider<NextStopsRepository> repositoryProvider) {
    return new GetNextStopsViewUseCaseImpl_Factory(contextProviderProvider, repositoryProvider);
  }

  /**
   * Argument order follows the constructor: context provider, then repository.
   */
  public static GetNextStopsViewUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      NextStopsRepository repository) {
    return new GetNextStopsViewUseCaseImpl(contextProvider, repository);
  }
}
