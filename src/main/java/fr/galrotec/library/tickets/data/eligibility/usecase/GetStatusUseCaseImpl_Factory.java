/*
 * Dagger factory for GetStatusUseCaseImpl, which needs a CoroutineContextProvider and an
 * EligibilityRepository. Both dependencies stay behind providers until get is called. get then
 * resolves them in constructor order and passes them through newInstance. The repository provider
 * yields whatever binding the graph holds for the EligibilityRepository interface, not a concrete
 * type chosen here.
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
public final class GetStatusUseCaseImpl_Factory implements Factory<GetStatusUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<EligibilityRepository> eligibilityRepositoryProvider;

  private GetStatusUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EligibilityRepository> eligibilityRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.eligibilityRepositoryProvider = eligibilityRepositoryProvider;
  }

  /**
   * Context provider resolved first, repository second, and a fresh use case is returned on every
   * call because the factory is unscoped.
   */
  @Override
  public GetStatusUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), eligibilityRepositoryProvider.get());
  }

  public static GetStatusUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EligibilityRepository> eligibilityRepositoryProvider) {
    return new GetStatusUseCaseImpl_Factory(coroutineContextProvider, eligibilityRepositoryProvider);
  }

  /**
   * Static constructor shortcut, also usable to build the use case directly with hand-made
   * dependencies.
   */
  public static GetStatusUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      EligibilityRepository eligibilityRepository) {
    return new GetStatusUseCaseImpl(coroutineContextProvider, eligibilityRepository);
  }
}
