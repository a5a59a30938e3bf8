/*
 * Creates NlpSubscriptionDownloadContractUseCaseImpl objects for Dagger. The inputs are a user
 * subscriptions repository, the current source type use case, a Calypso id use case and a
 * coroutine context provider. create wraps the four providers. Every get resolves each one in
 * constructor order and passes them to newInstance. The object that comes back is new on each call
 * and is not retained.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * Empty metadata: no scope annotation on the target, and no qualified parameter among its four
 * dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSubscriptionDownloadContractUseCaseImpl_Factory implements Factory<NlpSubscriptionDownloadContractUseCaseImpl> {
  /**
   * Providers are kept unresolved, so none of the four dependencies is built before get is first
   * called.
   */
  private final Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private constructor; create is the public entry point.
   */
  private NlpSubscriptionDownloadContractUseCaseImpl_Factory(
      Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.userSubscriptionsRepositoryProvider = userSubscriptionsRepositoryProvider;
    this.sourceTypeUseCaseProvider = sourceTypeUseCaseProvider;
    this.calypsoIdUseCaseProvider = calypsoIdUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpSubscriptionDownloadContractUseCaseImpl get() {
    // Arguments are evaluated left to right: repository, source type, Calypso id, then coroutine
    // context. An exception from one provider leaves the rest unrequested. The order must match
    // newInstance's parameters.
    return newInstance(userSubscriptionsRepositoryProvider.get(), sourceTypeUseCaseProvider.get(), calypsoIdUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static NlpSubscriptionDownloadContractUseCaseImpl_Factory create(
      Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpSubscriptionDownloadContractUseCaseImpl_Factory(userSubscriptionsRepositoryProvider, sourceTypeUseCaseProvider, calypsoIdUseCaseProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case from already resolved dependencies, skipping the providers.
   */
  public static NlpSubscriptionDownloadContractUseCaseImpl newInstance(
      NlpUserSubscriptionsRepository userSubscriptionsRepository,
      GetCurrentSourceTypeUseCase sourceTypeUseCase, GetCalypsoIdUseCase calypsoIdUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpSubscriptionDownloadContractUseCaseImpl(userSubscriptionsRepository, sourceTypeUseCase, calypsoIdUseCase, coroutineContextProvider);
  }
}
