/*
 * Provides NlpGetUserInfoFilledUseCaseImpl built from four dependencies. create holds their
 * providers. get resolves the source type, local repository, subscriptions repository and
 * coroutine context in that order and passes them to newInstance. newInstance calls the
 * constructor and can also be used directly.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpGetUserInfoFilledUseCaseImpl_Factory implements Factory<NlpGetUserInfoFilledUseCaseImpl> {
  /**
   * Providers are stored rather than values, so resolution happens anew on each get call.
   */
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private, so only create builds this factory. Providers are assigned with no null check, so a
   * missing one fails at get time.
   */
  private NlpGetUserInfoFilledUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
    this.nlpUserSubscriptionsRepositoryProvider = nlpUserSubscriptionsRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetUserInfoFilledUseCaseImpl get() {
    // Java's left-to-right argument evaluation calls getCurrentSourceTypeUseCaseProvider first. An
    // exception from any provider means no use case is built, and every call returns a separate
    // instance.
    return newInstance(getCurrentSourceTypeUseCaseProvider.get(), ticketsLocalRepositoryProvider.get(), nlpUserSubscriptionsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpGetUserInfoFilledUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // The providers are passed in constructor order. Their distinct types prevent a silent swap.
    return new NlpGetUserInfoFilledUseCaseImpl_Factory(getCurrentSourceTypeUseCaseProvider, ticketsLocalRepositoryProvider, nlpUserSubscriptionsRepositoryProvider, coroutineContextProvider);
  }

  public static NlpGetUserInfoFilledUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      TicketsLocalRepository ticketsLocalRepository,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // Passes the dependencies through unchanged.
    return new NlpGetUserInfoFilledUseCaseImpl(getCurrentSourceTypeUseCase, ticketsLocalRepository, nlpUserSubscriptionsRepository, coroutineContextProvider);
  }
}
