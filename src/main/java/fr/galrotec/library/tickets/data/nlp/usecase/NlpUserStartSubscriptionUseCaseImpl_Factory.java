/*
 * Supplies NlpUserStartSubscriptionUseCaseImpl to Dagger from the local tickets repository and two
 * other use cases, one for creating subscriptions and one for updating them. This use case is
 * composed from other use cases rather than from repositories alone. get resolves the three
 * providers and forwards them to newInstance. newInstance calls the constructor. No coroutine
 * context provider is passed in.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpCreateSubscriptionsUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateSubscriptionUseCase;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

/**
 * Unscoped binding: each get call builds a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpUserStartSubscriptionUseCaseImpl_Factory implements Factory<NlpUserStartSubscriptionUseCaseImpl> {
  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  /**
   * Through this provider and the next, the start-subscription flow reaches the create and update
   * use cases that Dagger also binds.
   */
  private final Provider<NlpCreateSubscriptionsUseCase> createSubscriptionsUseCaseProvider;

  private final Provider<NlpUpdateSubscriptionUseCase> updateSubscriptionUseCaseProvider;

  private NlpUserStartSubscriptionUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpCreateSubscriptionsUseCase> createSubscriptionsUseCaseProvider,
      Provider<NlpUpdateSubscriptionUseCase> updateSubscriptionUseCaseProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.createSubscriptionsUseCaseProvider = createSubscriptionsUseCaseProvider;
    this.updateSubscriptionUseCaseProvider = updateSubscriptionUseCaseProvider;
  }

  @Override
  public NlpUserStartSubscriptionUseCaseImpl get() {
    // Provider order here matches the constructor: local repository, create use case, then update
    // use case.
    return newInstance(localRepositoryProvider.get(), createSubscriptionsUseCaseProvider.get(), updateSubscriptionUseCaseProvider.get());
  }

  public static NlpUserStartSubscriptionUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpCreateSubscriptionsUseCase> createSubscriptionsUseCaseProvider,
      Provider<NlpUpdateSubscriptionUseCase> updateSubscriptionUseCaseProvider) {
    return new NlpUserStartSubscriptionUseCaseImpl_Factory(localRepositoryProvider, createSubscriptionsUseCaseProvider, updateSubscriptionUseCaseProvider);
  }

  /**
   * Lets callers that hold the three dependencies build the use case without providers.
   */
  public static NlpUserStartSubscriptionUseCaseImpl newInstance(
      TicketsLocalRepository localRepository, NlpCreateSubscriptionsUseCase createSubscriptionsUseCase,
      NlpUpdateSubscriptionUseCase updateSubscriptionUseCase) {
    return new NlpUserStartSubscriptionUseCaseImpl(localRepository, createSubscriptionsUseCase, updateSubscriptionUseCase);
  }
}
