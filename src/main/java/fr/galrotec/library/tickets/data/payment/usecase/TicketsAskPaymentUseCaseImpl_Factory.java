/*
 * Dagger Factory for TicketsAskPaymentUseCaseImpl. It wires in the payment repository, use cases
 * for the current source type, the Calypso id and partner info, and a coroutine context provider.
 * Unlike the converter factories it holds state: one Provider per dependency, fixed at creation
 * through create(). Each get() resolves all five providers and calls newInstance(), and with no
 * scope recorded every call produces a distinct use case object.
 */
package fr.galrotec.library.tickets.data.payment.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsAskPaymentUseCaseImpl_Factory implements Factory<TicketsAskPaymentUseCaseImpl> {
  private final Provider<TicketsPaymentRepository> repositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider;

  private final Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private TicketsAskPaymentUseCaseImpl_Factory(Provider<TicketsPaymentRepository> repositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.calypsoIdUseCaseProvider = calypsoIdUseCaseProvider;
    this.partnersInfoUseCaseProvider = partnersInfoUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public TicketsAskPaymentUseCaseImpl get() {
    // Providers are resolved here rather than in the constructor, so a dependency is only built
    // when a use case is requested, and again for each request if its provider is unscoped.
    return newInstance(repositoryProvider.get(), currentSourceTypeUseCaseProvider.get(), calypsoIdUseCaseProvider.get(), partnersInfoUseCaseProvider.get(), coroutineContextProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the shared instance used by the dependency-free
   * factories.
   */
  public static TicketsAskPaymentUseCaseImpl_Factory create(
      Provider<TicketsPaymentRepository> repositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new TicketsAskPaymentUseCaseImpl_Factory(repositoryProvider, currentSourceTypeUseCaseProvider, calypsoIdUseCaseProvider, partnersInfoUseCaseProvider, coroutineContextProvider);
  }

  /**
   * Direct constructor path used without providers; the parameters keep the order of the fields so
   * the positional call lines up.
   */
  public static TicketsAskPaymentUseCaseImpl newInstance(TicketsPaymentRepository repository,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      GetCalypsoIdUseCase calypsoIdUseCase, GetTicketsPartnersInfoUseCase partnersInfoUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    return new TicketsAskPaymentUseCaseImpl(repository, currentSourceTypeUseCase, calypsoIdUseCase, partnersInfoUseCase, coroutineContextProvider);
  }
}
