/*
 * Creates GetProviderTermsUrlUseCaseImplV2 objects from a CoroutineContextProvider and a
 * MaasDataLocalRepository supplied through providers. create() keeps the providers. get() asks
 * each for a value, the context first and then the repository, and newInstance() passes them to
 * the constructor. Each get() therefore builds a new use case; whether the dependencies are shared
 * across calls depends only on what the providers return.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetProviderTermsUrlUseCaseImplV2_Factory implements Factory<GetProviderTermsUrlUseCaseImplV2> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Supplies the local-data repository that becomes the second constructor argument. It is read
  // after the context provider on every get().
  private final Provider<MaasDataLocalRepository> localMaasDataLocalRepositoryProvider;

  private GetProviderTermsUrlUseCaseImplV2_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MaasDataLocalRepository> localMaasDataLocalRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localMaasDataLocalRepositoryProvider = localMaasDataLocalRepositoryProvider;
  }

  @Override
  public GetProviderTermsUrlUseCaseImplV2 get() {
    return newInstance(coroutineContextProvider.get(), localMaasDataLocalRepositoryProvider.get());
  }

  // This is the sole way to build the factory, as the constructor is private. No provider is
  // called here.
  public static GetProviderTermsUrlUseCaseImplV2_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MaasDataLocalRepository> localMaasDataLocalRepositoryProvider) {
    return new GetProviderTermsUrlUseCaseImplV2_Factory(coroutineContextProvider, localMaasDataLocalRepositoryProvider);
  }

  public static GetProviderTermsUrlUseCaseImplV2 newInstance(
      CoroutineContextProvider coroutineContextProvider,
      MaasDataLocalRepository localMaasDataLocalRepository) {
    return new GetProviderTermsUrlUseCaseImplV2(coroutineContextProvider, localMaasDataLocalRepository);
  }
}
