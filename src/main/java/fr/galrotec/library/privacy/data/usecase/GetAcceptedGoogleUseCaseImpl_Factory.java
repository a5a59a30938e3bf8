/*
 * Dagger factory for GetAcceptedGoogleUseCaseImpl, whose only dependency is a
 * UserConsentRepository; get resolves it from the stored provider and delegates construction to
 * newInstance.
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
public final class GetAcceptedGoogleUseCaseImpl_Factory implements Factory<GetAcceptedGoogleUseCaseImpl> {
  private final Provider<UserConsentRepository> repositoryProvider;

  /**
   * Private; create is the only way to obtain a factory.
   */
  private GetAcceptedGoogleUseCaseImpl_Factory(Provider<UserConsentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAcceptedGoogleUseCaseImpl get() {
    // A fresh lookup on each call; the factory caches nothing itself.
    return newInstance(repositoryProvider.get());
  }

  public static GetAcceptedGoogleUseCaseImpl_Factory create(
      Provider<UserConsentRepository> repositoryProvider) {
    return new GetAcceptedGoogleUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository supplied directly.
   */
  public static GetAcceptedGoogleUseCaseImpl newInstance(UserConsentRepository repository) {
    return new GetAcceptedGoogleUseCaseImpl(repository);
  }
}
