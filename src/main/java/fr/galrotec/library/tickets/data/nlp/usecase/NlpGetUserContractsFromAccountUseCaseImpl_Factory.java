/*
 * Produces NlpGetUserContractsFromAccountUseCaseImpl instances from four providers: source type,
 * subscriptions repository, local tickets repository and coroutine context. create stores the
 * providers. get resolves them in that order and calls newInstance, which runs the constructor;
 * newInstance can also be used on its own.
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
public final class NlpGetUserContractsFromAccountUseCaseImpl_Factory implements Factory<NlpGetUserContractsFromAccountUseCaseImpl> {
  /**
   * Kept as a provider, not a resolved value, so every get call fetches it again.
   */
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The constructor is private, so construction goes through create. Fields are assigned with no
   * checks, so a null provider surfaces only when get runs.
   */
  private NlpGetUserContractsFromAccountUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.nlpUserSubscriptionsRepositoryProvider = nlpUserSubscriptionsRepositoryProvider;
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetUserContractsFromAccountUseCaseImpl get() {
    // The source-type provider is called first and the coroutine context provider last. If one of
    // them throws, no use case is returned, and each successful call gives a new object.
    return newInstance(getCurrentSourceTypeUseCaseProvider.get(), nlpUserSubscriptionsRepositoryProvider.get(), ticketsLocalRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpGetUserContractsFromAccountUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // The argument order mirrors the constructor, and the four distinct provider types make a swap
    // a compile error.
    return new NlpGetUserContractsFromAccountUseCaseImpl_Factory(getCurrentSourceTypeUseCaseProvider, nlpUserSubscriptionsRepositoryProvider, ticketsLocalRepositoryProvider, coroutineContextProvider);
  }

  public static NlpGetUserContractsFromAccountUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      TicketsLocalRepository ticketsLocalRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // The objects are forwarded unchanged to the constructor.
    return new NlpGetUserContractsFromAccountUseCaseImpl(getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, coroutineContextProvider);
  }
}
