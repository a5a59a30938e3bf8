/*
 * Produces NlpSubscriptionGetConsentUseCaseImpl objects for Dagger from four providers:
 * authenticated user, current source type, user subscriptions repository and coroutine context.
 * The component obtains the factory once through create. Each get resolves all providers and
 * passes them to newInstance, which runs the constructor. Every call therefore returns a separate
 * instance built from whatever the providers supply at that moment.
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
 * No scope is recorded on the target. The qualifier string names a qualifier on one injected
 * parameter, so that dependency must be bound under the same qualifier in the component.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class NlpSubscriptionGetConsentUseCaseImpl_Factory implements Factory<NlpSubscriptionGetConsentUseCaseImpl> {
  /**
   * Providers are held unresolved; their dependencies are requested only inside get.
   */
  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private, so instances come only from create.
   */
  private NlpSubscriptionGetConsentUseCaseImpl_Factory(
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
  public NlpSubscriptionGetConsentUseCaseImpl get() {
    // Provider calls happen left to right, starting with the user use case. If one fails, later
    // providers are not reached. The order mirrors the constructor's parameters.
    return newInstance(getUserUseCaseProvider.get(), sourceTypeUseCaseProvider.get(), userSubscriptionsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpSubscriptionGetConsentUseCaseImpl_Factory create(
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> userSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpSubscriptionGetConsentUseCaseImpl_Factory(getUserUseCaseProvider, sourceTypeUseCaseProvider, userSubscriptionsRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Direct construction from resolved dependencies, with no provider lookup.
   */
  public static NlpSubscriptionGetConsentUseCaseImpl newInstance(AppAuthGetUserUseCase getUserUseCase,
      GetCurrentSourceTypeUseCase sourceTypeUseCase,
      NlpUserSubscriptionsRepository userSubscriptionsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpSubscriptionGetConsentUseCaseImpl(getUserUseCase, sourceTypeUseCase, userSubscriptionsRepository, coroutineContextProvider);
  }
}
