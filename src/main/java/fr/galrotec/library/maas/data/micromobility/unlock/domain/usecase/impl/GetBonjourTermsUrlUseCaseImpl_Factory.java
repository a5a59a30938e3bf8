/*
 * Builds GetBonjourTermsUrlUseCaseImpl objects on demand from two providers: one for a
 * CoroutineContextProvider and one for a MaasRemoteConfigRepository. create() wraps the providers
 * in a factory. get() pulls one value from each provider at that moment and passes both to
 * newInstance(), which calls the constructor. No instance is cached, so each get() yields a new
 * use case.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetBonjourTermsUrlUseCaseImpl_Factory implements Factory<GetBonjourTermsUrlUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider;

  private GetBonjourTermsUrlUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.maasRemoteConfigRepositoryProvider = maasRemoteConfigRepositoryProvider;
  }

  @Override
  public GetBonjourTermsUrlUseCaseImpl get() {
    // coroutineContextProvider is queried before the repository provider, because Java evaluates
    // the arguments of newInstance() left to right.
    return newInstance(coroutineContextProvider.get(), maasRemoteConfigRepositoryProvider.get());
  }

  // This is the only way to obtain the factory, since the constructor is private. The providers
  // are stored as given and are not called until get().
  public static GetBonjourTermsUrlUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider) {
    return new GetBonjourTermsUrlUseCaseImpl_Factory(coroutineContextProvider, maasRemoteConfigRepositoryProvider);
  }

  public static GetBonjourTermsUrlUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      MaasRemoteConfigRepository maasRemoteConfigRepository) {
    return new GetBonjourTermsUrlUseCaseImpl(coroutineContextProvider, maasRemoteConfigRepository);
  }
}
