/*
 * Dagger factory for GetPartnersCountUseCaseImpl, which needs a CoroutineContextProvider and a
 * UserConsentRepository. create stores a provider for each; get resolves both, context first, and
 * passes them to newInstance.
 */
package fr.galrotec.library.privacy.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPartnersCountUseCaseImpl_Factory implements Factory<GetPartnersCountUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<UserConsentRepository> repositoryProvider;

  /**
   * The order is context provider then repository, the reverse of the consents factory, so
   * positional calls must follow this signature.
   */
  private GetPartnersCountUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UserConsentRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPartnersCountUseCaseImpl get() {
    // Both providers are asked again on each call; nothing is cached in the factory.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static GetPartnersCountUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UserConsentRepository> repositoryProvider) {
    return new GetPartnersCountUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  /**
   * Direct construction with ready values, in the same context-then-repository order.
   */
  public static GetPartnersCountUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, UserConsentRepository repository) {
    return new GetPartnersCountUseCaseImpl(coroutineContextProvider, repository);
  }
}
