/*
 * Supplies GetHelpUrlUseCaseImpl objects whose single dependency, a MaasRemoteConfigRepository,
 * comes from a provider. create() stores that provider. get() reads it once per call and hands the
 * result to newInstance(), which runs the constructor, so every get() returns a new use case.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class GetHelpUrlUseCaseImpl_Factory implements Factory<GetHelpUrlUseCaseImpl> {
  private final Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider;

  private GetHelpUrlUseCaseImpl_Factory(
      Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider) {
    this.maasRemoteConfigRepositoryProvider = maasRemoteConfigRepositoryProvider;
  }

  @Override
  public GetHelpUrlUseCaseImpl get() {
    return newInstance(maasRemoteConfigRepositoryProvider.get());
  }

  // The constructor is private, so this is the entry point. The provider is not touched until
  // get().
  public static GetHelpUrlUseCaseImpl_Factory create(
      Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider) {
    return new GetHelpUrlUseCaseImpl_Factory(maasRemoteConfigRepositoryProvider);
  }

  // Can be called directly when a repository is already in hand, without going through a provider.
  public static GetHelpUrlUseCaseImpl newInstance(
      MaasRemoteConfigRepository maasRemoteConfigRepository) {
    return new GetHelpUrlUseCaseImpl(maasRemoteConfigRepository);
  }
}
