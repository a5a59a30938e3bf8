/*
 * Dagger factory that builds GetFirstLastStopsUseCaseBFFImpl from a coroutine context provider, a
 * FirstLastStopsRepository and a RemoteBffFirstLastStopsToModelConverter. get resolves all three
 * providers and passes them to newInstance. create and newInstance are static, so callers can
 * build either the factory or an instance directly.
 */
package fr.galrotec.feature.nextstops.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.nextstops.bff.converter.RemoteBffFirstLastStopsToModelConverter;
import fr.galrotec.feature.nextstops.bff.repository.FirstLastStopsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here as metadata only; get does no caching of its own and
 * constructs a new use case on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetFirstLastStopsUseCaseBFFImpl_Factory implements Factory<GetFirstLastStopsUseCaseBFFImpl> {
  // The doubled suffix comes from the CoroutineContextProvider type that this provider supplies.
  private final Provider<CoroutineContextProvider> contextProviderProvider;

  private final Provider<FirstLastStopsRepository> repositoryProvider;

  private final Provider<RemoteBffFirstLastStopsToModelConverter> converterProvider;

  public GetFirstLastStopsUseCaseBFFImpl_Factory(
      Provider<CoroutineContextProvider> contextProviderProvider,
      Provider<FirstLastStopsRepository> repositoryProvider,
      Provider<RemoteBffFirstLastStopsToModelConverter> converterProvider) {
    this.contextProviderProvider = contextProviderProvider;
    this.repositoryProvider = repositoryProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public GetFirstLastStopsUseCaseBFFImpl get() {
    // Providers are resolved in the same order as the constructor parameters: context provider,
    // then repository, then converter.
    return newInstance(contextProviderProvider.get(), repositoryProvider.get(), converterProvider.get());
  }

  public static GetFirstLastStopsUseCaseBFFImpl_Factory create(
      Provider<CoroutineContextProvider> contextProviderProvider,
      Provider<FirstLastStopsRepository> repositoryProvider,
      Provider<RemoteBffFirstLastStopsToModelConverter> converterProvider) {
    return new GetFirstLastStopsUseCaseBFFImpl_Factory(contextProviderProvider, repositoryProvider, converterProvider);
  }

  // The argument order must match the use case constructor exactly.
  public static GetFirstLastStopsUseCaseBFFImpl newInstance(
      CoroutineContextProvider contextProvider, FirstLastStopsRepository repository,
      RemoteBffFirstLastStopsToModelConverter converter) {
    return new GetFirstLastStopsUseCaseBFFImpl(contextProvider, repository, converter);
  }
}
