/*
 * Dagger Factory for TicketsCancelPaymentUseCaseImpl, which depends only on the payment repository
 * and a coroutine context provider. The two providers are stored at create(), and each get()
 * resolves both and builds a new, unscoped use case through newInstance().
 */
package fr.galrotec.library.tickets.data.payment.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCancelPaymentUseCaseImpl_Factory implements Factory<TicketsCancelPaymentUseCaseImpl> {
  private final Provider<TicketsPaymentRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private TicketsCancelPaymentUseCaseImpl_Factory(
      Provider<TicketsPaymentRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public TicketsCancelPaymentUseCaseImpl get() {
    // Resolves the repository first and then the context provider, matching the constructor order.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static TicketsCancelPaymentUseCaseImpl_Factory create(
      Provider<TicketsPaymentRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new TicketsCancelPaymentUseCaseImpl_Factory(repositoryProvider, coroutineContextProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies.
   */
  public static TicketsCancelPaymentUseCaseImpl newInstance(TicketsPaymentRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new TicketsCancelPaymentUseCaseImpl(repository, coroutineContextProvider);
  }
}
