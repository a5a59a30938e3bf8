/*
 * Supplies NlpGetUserSubscriptionsUseCaseImpl instances from four providers: source type,
 * subscriptions repository, local tickets repository and coroutine context. create holds the
 * providers. get resolves them in that order, and newInstance calls the constructor; newInstance
 * can also be used without providers.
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
public final class NlpGetUserSubscriptionsUseCaseImpl_Factory implements Factory<NlpGetUserSubscriptionsUseCaseImpl> {
  /**
   * Providers are stored unresolved, so each get call fetches fresh values.
   */
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private, so construction goes only through create. Providers are stored with no null
   * validation, so a null one throws only when get runs.
   */
  private NlpGetUserSubscriptionsUseCaseImpl_Factory(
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
  public NlpGetUserSubscriptionsUseCaseImpl get() {
    // Evaluated left to right, starting with the source-type provider. A failing provider stops
    // the build, and each successful call returns a separate use case.
    return newInstance(getCurrentSourceTypeUseCaseProvider.get(), nlpUserSubscriptionsRepositoryProvider.get(), ticketsLocalRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpGetUserSubscriptionsUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // The argument order follows the constructor. Because the four types differ, misordering would
    // not compile.
    return new NlpGetUserSubscriptionsUseCaseImpl_Factory(getCurrentSourceTypeUseCaseProvider, nlpUserSubscriptionsRepositoryProvider, ticketsLocalRepositoryProvider, coroutineContextProvider);
  }

  public static NlpGetUserSubscriptionsUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      TicketsLocalRepository ticketsLocalRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // Dependencies reach the constructor unchanged.
    return new NlpGetUserSubscriptionsUseCaseImpl(getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, coroutineContextProvider);
  }
}
