/*
 * Dagger factory for GetAcceptedPurposesAdsUseCaseImpl: the stored UserConsentRepository provider
 * is read on each get and the result is passed to newInstance, which runs the constructor.
 */
package fr.galrotec.library.privacy.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAcceptedPurposesAdsUseCaseImpl_Factory implements Factory<GetAcceptedPurposesAdsUseCaseImpl> {
  /**
   * Held for the factory's lifetime and read anew on every get.
   */
  private final Provider<UserConsentRepository> repositoryProvider;

  private GetAcceptedPurposesAdsUseCaseImpl_Factory(
      Provider<UserConsentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAcceptedPurposesAdsUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * No null check here; a missing provider fails only when get is first called.
   */
  public static GetAcceptedPurposesAdsUseCaseImpl_Factory create(
      Provider<UserConsentRepository> repositoryProvider) {
    return new GetAcceptedPurposesAdsUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Construction without the provider, for callers that pass a repository themselves.
   */
  public static GetAcceptedPurposesAdsUseCaseImpl newInstance(UserConsentRepository repository) {
    return new GetAcceptedPurposesAdsUseCaseImpl(repository);
  }
}
