/*
 * Produces NlpSubscriptionUpdateConsentUseCaseImpl objects for Dagger. Its providers cover the
 * authenticated user, current source type, user subscriptions repository and coroutine context.
 * create stores them once. Each get resolves every provider and forwards the results to
 * newInstance in constructor order. The factory keeps no reference to what it builds, so repeated
 * get calls give separate instances.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * The target declares no scope. The qualifier string marks one injected parameter as qualified, so
 * the component has to provide it from the binding carrying that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class NlpSubscriptionUpdateConsentUseCaseImpl_Factory implements Factory<NlpSubscriptionUpdateConsentUseCaseImpl> {
  /**
   * Providers are stored unresolved; each dependency is requested only when get runs.
   */
  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private constructor, reached only through create.
   */
  private NlpSubscriptionUpdateConsentUseCaseImpl_Factory(
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.sourceTypeUseCaseProvider = sourceTypeUseCaseProvider;
    this.userSubscriptionsRepositoryProvider = userSubscriptionsRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpSubscriptionUpdateConsentUseCaseImpl get() {
    // Evaluation runs left to right from the user use case to the coroutine context. A failure
    // part way leaves the later providers unrequested. The order must keep matching the
    // constructor's positional parameters.
    return newInstance(getUserUseCaseProvider.get(), sourceTypeUseCaseProvider.get(), userSubscriptionsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpSubscriptionUpdateConsentUseCaseImpl_Factory create(
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpSubscriptionUpdateConsentUseCaseImpl_Factory(getUserUseCaseProvider, sourceTypeUseCaseProvider, userSubscriptionsRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case from resolved dependencies directly, with no provider lookup.
   */
  public static NlpSubscriptionUpdateConsentUseCaseImpl newInstance(
      AppAuthGetUserUseCase getUserUseCase, GetCurrentSourceTypeUseCase sourceTypeUseCase,
      NlpUserSubscriptionsRepository userSubscriptionsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpSubscriptionUpdateConsentUseCaseImpl(getUserUseCase, sourceTypeUseCase, userSubscriptionsRepository, coroutineContextProvider);
  }
}
