/*
 * Assembles NlpGetSubscriptionChargesUseCaseImpl, the widest factory in this group, from six
 * collaborators: the authenticated user lookup, the current source type use case, the user
 * subscriptions repository, the local tickets repository, a time repository and a coroutine
 * context provider. Create captures one provider for each. Get resolves all six in that order and
 * forwards them to newInstance, which calls the constructor, so each call returns a distinct use
 * case. It carries the IdfmAppAuth qualifier metadata, as the other factories here that take the
 * user lookup do.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpGetSubscriptionChargesUseCaseImpl_Factory implements Factory<NlpGetSubscriptionChargesUseCaseImpl> {
  // Held as a provider, so the user lookup is resolved only when get runs.
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository;

  private final Provider<TicketsLocalRepository> ticketsLocalRepository;

  // Only this factory in the group takes a TimeRepository, and that is the one dependency that
  // sets it apart from the charges summary factory's set.
  private final Provider<TimeRepository> timeRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private; reach it through create, whose six parameters follow the same order.
  private NlpGetSubscriptionChargesUseCaseImpl_Factory(
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<TicketsLocalRepository> ticketsLocalRepository,
      Provider<TimeRepository> timeRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthGetUserUseCase = appAuthGetUserUseCase;
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.nlpUserSubscriptionsRepository = nlpUserSubscriptionsRepository;
    this.ticketsLocalRepository = ticketsLocalRepository;
    this.timeRepository = timeRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetSubscriptionChargesUseCaseImpl get() {
    // Six provider lookups per call, evaluated left to right; an exception from any one of them
    // aborts construction before the later ones run.
    return newInstance(appAuthGetUserUseCase.get(), getCurrentSourceTypeUseCase.get(), nlpUserSubscriptionsRepository.get(), ticketsLocalRepository.get(), timeRepository.get(), coroutineContextProvider.get());
  }

  public static NlpGetSubscriptionChargesUseCaseImpl_Factory create(
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<TicketsLocalRepository> ticketsLocalRepository,
      Provider<TimeRepository> timeRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpGetSubscriptionChargesUseCaseImpl_Factory(appAuthGetUserUseCase, getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, timeRepository, coroutineContextProvider);
  }

  // The order must match the constructor; because every parameter type differs, a misordered call
  // fails to compile.
  public static NlpGetSubscriptionChargesUseCaseImpl newInstance(
      AppAuthGetUserUseCase appAuthGetUserUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      TicketsLocalRepository ticketsLocalRepository, TimeRepository timeRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpGetSubscriptionChargesUseCaseImpl(appAuthGetUserUseCase, getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, timeRepository, coroutineContextProvider);
  }
}
