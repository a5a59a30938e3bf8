/*
 * Dagger factory for InitSdkUseCaseImpl with the same two dependencies as the status use case: a
 * CoroutineContextProvider and an EligibilityRepository. create stores the two providers without
 * resolving them. get resolves both, context first, and hands them to newInstance. The repository
 * dependency is typed as the interface, so the concrete repository comes from the graph's binding.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.eligibility.repository.EligibilityRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InitSdkUseCaseImpl_Factory implements Factory<InitSdkUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<EligibilityRepository> eligibilityRepositoryProvider;

  private InitSdkUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EligibilityRepository> eligibilityRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.eligibilityRepositoryProvider = eligibilityRepositoryProvider;
  }

  /**
   * No scope is recorded, and every call builds a new InitSdkUseCaseImpl from the values the
   * providers return at that moment.
   */
  @Override
  public InitSdkUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), eligibilityRepositoryProvider.get());
  }

  public static InitSdkUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EligibilityRepository> eligibilityRepositoryProvider) {
    return new InitSdkUseCaseImpl_Factory(coroutineContextProvider, eligibilityRepositoryProvider);
  }

  /**
   * Parameter order follows the constructor: context provider, then repository.
   */
  public static InitSdkUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      EligibilityRepository eligibilityRepository) {
    return new InitSdkUseCaseImpl(coroutineContextProvider, eligibilityRepository);
  }
}
