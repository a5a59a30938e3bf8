/*
 * Builds NlpGetChargesSummaryUseCaseImpl from five collaborators: the authenticated user lookup,
 * the current source type use case, the user subscriptions repository, the local tickets
 * repository and a coroutine context provider. Create stores their providers, and get resolves all
 * five in that order before handing them to newInstance and the constructor. Unlike the factories
 * with empty qualifier metadata, this one is tied to a qualified binding, so the graph must supply
 * the qualified variant where it applies.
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
public final class NlpGetChargesSummaryUseCaseImpl_Factory implements Factory<NlpGetChargesSummaryUseCaseImpl> {
  // Provider for the user lookup use case; like every field here, it is read only inside get.
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository;

  private final Provider<TicketsLocalRepository> ticketsLocalRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private NlpGetChargesSummaryUseCaseImpl_Factory(
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<TicketsLocalRepository> ticketsLocalRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthGetUserUseCase = appAuthGetUserUseCase;
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.nlpUserSubscriptionsRepository = nlpUserSubscriptionsRepository;
    this.ticketsLocalRepository = ticketsLocalRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetChargesSummaryUseCaseImpl get() {
    // Five lookups per call and no caching, so each summary use case receives whatever instances
    // the providers hand out at that moment.
    return newInstance(appAuthGetUserUseCase.get(), getCurrentSourceTypeUseCase.get(), nlpUserSubscriptionsRepository.get(), ticketsLocalRepository.get(), coroutineContextProvider.get());
  }

  public static NlpGetChargesSummaryUseCaseImpl_Factory create(
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<TicketsLocalRepository> ticketsLocalRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpGetChargesSummaryUseCaseImpl_Factory(appAuthGetUserUseCase, getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, coroutineContextProvider);
  }

  // The parameter order is the constructor's; keep create, get and this method in step whenever a
  // dependency is added or removed.
  public static NlpGetChargesSummaryUseCaseImpl newInstance(
      AppAuthGetUserUseCase appAuthGetUserUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      TicketsLocalRepository ticketsLocalRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpGetChargesSummaryUseCaseImpl(appAuthGetUserUseCase, getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, coroutineContextProvider);
  }
}
