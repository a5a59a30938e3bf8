/*
 * Supplies NlpSubscriptionSignContractUseCaseImpl objects to Dagger from three providers: user
 * subscriptions repository, current source type and coroutine context. The component builds the
 * factory through create and calls get when needed. get resolves the providers in constructor
 * order and delegates to newInstance, so each call yields a fresh use case.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * No scope annotation and no qualified parameter are recorded for the target.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSubscriptionSignContractUseCaseImpl_Factory implements Factory<NlpSubscriptionSignContractUseCaseImpl> {
  /**
   * Kept as providers so no dependency is created until get.
   */
  private final Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private; factories are obtained through create only.
   */
  private NlpSubscriptionSignContractUseCaseImpl_Factory(
      Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.userSubscriptionsRepositoryProvider = userSubscriptionsRepositoryProvider;
    this.sourceTypeUseCaseProvider = sourceTypeUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpSubscriptionSignContractUseCaseImpl get() {
    // Providers are called left to right: repository, source type, coroutine context. An exception
    // in one skips the rest. The order must match newInstance.
    return newInstance(userSubscriptionsRepositoryProvider.get(), sourceTypeUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static NlpSubscriptionSignContractUseCaseImpl_Factory create(
      Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpSubscriptionSignContractUseCaseImpl_Factory(userSubscriptionsRepositoryProvider, sourceTypeUseCaseProvider, coroutineContextProvider);
  }

  /**
   * Constructs the use case from already resolved dependencies, bypassing the providers.
   */
  public static NlpSubscriptionSignContractUseCaseImpl newInstance(
      NlpUserSubscriptionsRepository userSubscriptionsRepository,
      GetCurrentSourceTypeUseCase sourceTypeUseCase, CoroutineContextProvider coroutineContextProvider) {
    return new NlpSubscriptionSignContractUseCaseImpl(userSubscriptionsRepository, sourceTypeUseCase, coroutineContextProvider);
  }
}
