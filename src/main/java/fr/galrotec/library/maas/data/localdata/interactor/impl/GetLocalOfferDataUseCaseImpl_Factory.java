/*
 * Builds GetLocalOfferDataUseCaseImpl objects for Dagger around a MaasDataLocalRepository. create
 * wraps the repository provider, and get resolves a repository and passes it to newInstance, which
 * callers may also use directly.
 */
package fr.galrotec.library.maas.data.localdata.interactor.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLocalOfferDataUseCaseImpl_Factory implements Factory<GetLocalOfferDataUseCaseImpl> {
  /**
   * Kept as a provider rather than an instance, so the repository is looked up again at each get.
   */
  private final Provider<MaasDataLocalRepository> repositoryProvider;

  private GetLocalOfferDataUseCaseImpl_Factory(
      Provider<MaasDataLocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLocalOfferDataUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetLocalOfferDataUseCaseImpl_Factory create(
      Provider<MaasDataLocalRepository> repositoryProvider) {
    return new GetLocalOfferDataUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * The repository here need not come from the provider, which lets callers build the use case by
   * hand.
   */
  public static GetLocalOfferDataUseCaseImpl newInstance(MaasDataLocalRepository repository) {
    return new GetLocalOfferDataUseCaseImpl(repository);
  }
}
