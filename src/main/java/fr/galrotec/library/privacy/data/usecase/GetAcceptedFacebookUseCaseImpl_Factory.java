/*
 * Dagger factory that builds GetAcceptedFacebookUseCaseImpl: create wraps a UserConsentRepository
 * provider, and each get pulls a repository from it and hands it to newInstance.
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
public final class GetAcceptedFacebookUseCaseImpl_Factory implements Factory<GetAcceptedFacebookUseCaseImpl> {
  private final Provider<UserConsentRepository> repositoryProvider;

  private GetAcceptedFacebookUseCaseImpl_Factory(
      Provider<UserConsentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAcceptedFacebookUseCaseImpl get() {
    // The provider is asked on every call, so whether use cases share one repository depends on
    // its binding.
    return newInstance(repositoryProvider.get());
  }

  public static GetAcceptedFacebookUseCaseImpl_Factory create(
      Provider<UserConsentRepository> repositoryProvider) {
    return new GetAcceptedFacebookUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider.
   */
  public static GetAcceptedFacebookUseCaseImpl newInstance(UserConsentRepository repository) {
    return new GetAcceptedFacebookUseCaseImpl(repository);
  }
}
