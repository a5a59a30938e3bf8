/*
 * Builds NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl objects from six dependency providers.
 * create stores the providers in a factory. Each later call to get resolves all six providers and
 * passes the results to newInstance, which calls the use case constructor. newInstance can also be
 * called on its own with ready objects, bypassing the providers.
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
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl_Factory implements Factory<NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl> {
  /**
   * The providers themselves are held, not their values, so every get call asks them again.
   * Whether a provider returns a shared object or a new one is decided by how its binding is
   * scoped elsewhere.
   */
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The constructor is private, so a factory can only come from create. Providers are stored as
   * given with no null check, so a null provider fails with a NullPointerException only when get
   * calls it.
   */
  private NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl_Factory(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.appAuthGetUserUseCaseProvider = appAuthGetUserUseCaseProvider;
    this.nlpUserSubscriptionsRepositoryProvider = nlpUserSubscriptionsRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl get() {
    // Java evaluates arguments left to right, so timeRepositoryProvider is resolved first and
    // coroutineContextProvider last. If the third provider throws, the first two have already run
    // and no use case is built.
    return newInstance(timeRepositoryProvider.get(), ticketsLocalRepositoryProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), appAuthGetUserUseCaseProvider.get(), nlpUserSubscriptionsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl_Factory create(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // The six provider types all differ, so passing them in the wrong order would not compile.
    return new NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl_Factory(timeRepositoryProvider, ticketsLocalRepositoryProvider, getCurrentSourceTypeUseCaseProvider, appAuthGetUserUseCaseProvider, nlpUserSubscriptionsRepositoryProvider, coroutineContextProvider);
  }

  public static NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl newInstance(
      TimeRepository timeRepository, TicketsLocalRepository ticketsLocalRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      AppAuthGetUserUseCase appAuthGetUserUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // Forwards the objects to the constructor unchanged, with no null checks.
    return new NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl(timeRepository, ticketsLocalRepository, getCurrentSourceTypeUseCase, appAuthGetUserUseCase, nlpUserSubscriptionsRepository, coroutineContextProvider);
  }
}
