/*
 * Builds NlpIbanAttachToAccountUseCaseImpl from providers of the source type, the payment
 * repository, the local tickets repository and the coroutine context. create keeps the providers.
 * get resolves them in that order and passes the results to newInstance, which runs the
 * constructor and can also be called directly.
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
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpIbanAttachToAccountUseCaseImpl_Factory implements Factory<NlpIbanAttachToAccountUseCaseImpl> {
  /**
   * Held as a provider, so the value is fetched afresh on every get call.
   */
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<NlpPaymentRepository> nlpPaymentRepositoryProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The constructor is private, so factories come only from create. Fields are set with no null
   * checks.
   */
  private NlpIbanAttachToAccountUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<NlpPaymentRepository> nlpPaymentRepositoryProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.nlpPaymentRepositoryProvider = nlpPaymentRepositoryProvider;
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpIbanAttachToAccountUseCaseImpl get() {
    // The providers are called left to right, payment repository second. Any exception aborts
    // construction, and each call yields a new instance.
    return newInstance(getCurrentSourceTypeUseCaseProvider.get(), nlpPaymentRepositoryProvider.get(), ticketsLocalRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpIbanAttachToAccountUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<NlpPaymentRepository> nlpPaymentRepositoryProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // The parameters match the constructor order, and their distinct types make a mix-up a compile
    // error.
    return new NlpIbanAttachToAccountUseCaseImpl_Factory(getCurrentSourceTypeUseCaseProvider, nlpPaymentRepositoryProvider, ticketsLocalRepositoryProvider, coroutineContextProvider);
  }

  public static NlpIbanAttachToAccountUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      NlpPaymentRepository nlpPaymentRepository, TicketsLocalRepository ticketsLocalRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // Objects pass to the constructor exactly as received.
    return new NlpIbanAttachToAccountUseCaseImpl(getCurrentSourceTypeUseCase, nlpPaymentRepository, ticketsLocalRepository, coroutineContextProvider);
  }
}
