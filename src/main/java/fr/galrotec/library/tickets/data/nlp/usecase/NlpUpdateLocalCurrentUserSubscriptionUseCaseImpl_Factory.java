/*
 * Supplies NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl to Dagger, wiring it to the current
 * source type use case, the local tickets repository, the subscriptions repository and a coroutine
 * context provider. create stores the four providers. get resolves them in constructor order and
 * delegates to newInstance, which only calls the constructor. Each get call therefore builds a
 * fresh use case from freshly requested dependencies.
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
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * No scope is recorded, so the factory does no caching; a component wanting a single shared
 * instance must wrap it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl_Factory implements Factory<NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl> {
  /**
   * Held as a provider so the value is looked up at each get call, not fixed when create runs.
   */
  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private final Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl get() {
    // Argument order here must follow newInstance's parameter list: source type, local repository,
    // subscriptions repository, then context.
    return newInstance(currentSourceTypeUseCaseProvider.get(), localRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), contextProvider.get());
  }

  public static NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl_Factory(currentSourceTypeUseCaseProvider, localRepositoryProvider, subscriptionsRepositoryProvider, contextProvider);
  }

  /**
   * Direct construction path that bypasses providers, for callers that already hold the four
   * dependencies.
   */
  public static NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      TicketsLocalRepository localRepository,
      NlpUserSubscriptionsRepository subscriptionsRepository, CoroutineContextProvider contextProvider) {
    return new NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl(currentSourceTypeUseCase, localRepository, subscriptionsRepository, contextProvider);
  }
}
