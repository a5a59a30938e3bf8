/*
 * Dagger factory for GetPrivacyConsentsUseCaseImpl, built from a UserConsentRepository and a
 * CoroutineContextProvider. create keeps the two providers, and every get resolves both and
 * forwards them to newInstance, which calls the constructor.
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
public final class GetPrivacyConsentsUseCaseImpl_Factory implements Factory<GetPrivacyConsentsUseCaseImpl> {
  private final Provider<UserConsentRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The repository comes first and the context provider second, unlike the partner-count factory,
   * so calls by position must match this order.
   */
  private GetPrivacyConsentsUseCaseImpl_Factory(Provider<UserConsentRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetPrivacyConsentsUseCaseImpl get() {
    // Values are fetched per call, so instance sharing rests on the providers' bindings.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetPrivacyConsentsUseCaseImpl_Factory create(
      Provider<UserConsentRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetPrivacyConsentsUseCaseImpl_Factory(repositoryProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case directly from values already at hand.
   */
  public static GetPrivacyConsentsUseCaseImpl newInstance(UserConsentRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetPrivacyConsentsUseCaseImpl(repository, coroutineContextProvider);
  }
}
