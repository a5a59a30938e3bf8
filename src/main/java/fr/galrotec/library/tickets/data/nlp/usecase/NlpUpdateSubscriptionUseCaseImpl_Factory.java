/*
 * Creates NlpUpdateSubscriptionUseCaseImpl for Dagger from five providers: the current source type
 * use case, the local tickets repository, the user subscriptions repository, the subscription
 * steps repository and a coroutine context provider. create keeps the providers without resolving
 * them. get asks each provider for a value and forwards the values, in constructor order, to
 * newInstance. newInstance invokes the constructor directly. Every get call returns a new use
 * case, because no instance is stored here.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * Empty scope metadata: the binding is unscoped, so instance reuse is left to the enclosing
 * component.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpUpdateSubscriptionUseCaseImpl_Factory implements Factory<NlpUpdateSubscriptionUseCaseImpl> {
  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private final Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider;

  /**
   * The steps repository is the one dependency this use case adds over the local-subscription
   * updater beside it.
   */
  private final Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private NlpUpdateSubscriptionUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.stepsRepositoryProvider = stepsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NlpUpdateSubscriptionUseCaseImpl get() {
    // All five providers are queried on each call, in the order the constructor declares its
    // parameters. A provider bound as a singleton hands back the same object each time; an
    // unscoped one hands back a new object.
    return newInstance(currentSourceTypeUseCaseProvider.get(), localRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), stepsRepositoryProvider.get(), contextProvider.get());
  }

  public static NlpUpdateSubscriptionUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new NlpUpdateSubscriptionUseCaseImpl_Factory(currentSourceTypeUseCaseProvider, localRepositoryProvider, subscriptionsRepositoryProvider, stepsRepositoryProvider, contextProvider);
  }

  /**
   * Builds the use case from dependencies already in hand, with no provider lookups.
   */
  public static NlpUpdateSubscriptionUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      TicketsLocalRepository localRepository,
      NlpUserSubscriptionsRepository subscriptionsRepository,
      NlpSubscriptionStepsRepository stepsRepository, CoroutineContextProvider contextProvider) {
    return new NlpUpdateSubscriptionUseCaseImpl(currentSourceTypeUseCase, localRepository, subscriptionsRepository, stepsRepository, contextProvider);
  }
}
