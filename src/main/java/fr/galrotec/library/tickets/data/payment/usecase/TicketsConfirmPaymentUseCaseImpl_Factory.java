/*
 * Dagger Factory for TicketsConfirmPaymentUseCaseImpl. It combines the payment repository, a use
 * case reporting whether the user is logged in, and a coroutine context provider. create() stores
 * the three providers, and each get() resolves them in constructor order and builds a new use
 * case. The qualifier named in the metadata annotation marks one of these dependencies as a
 * qualified binding, so the provider passed for it must come from that qualified binding rather
 * than an unqualified one.
 */
package fr.galrotec.library.tickets.data.payment.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepository;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsConfirmPaymentUseCaseImpl_Factory implements Factory<TicketsConfirmPaymentUseCaseImpl> {
  private final Provider<TicketsPaymentRepository> repositoryProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private TicketsConfirmPaymentUseCaseImpl_Factory(
      Provider<TicketsPaymentRepository> repositoryProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public TicketsConfirmPaymentUseCaseImpl get() {
    // All three providers are called on every request, so nothing here is cached between use case
    // instances.
    return newInstance(repositoryProvider.get(), isLoggedUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static TicketsConfirmPaymentUseCaseImpl_Factory create(
      Provider<TicketsPaymentRepository> repositoryProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new TicketsConfirmPaymentUseCaseImpl_Factory(repositoryProvider, isLoggedUseCaseProvider, coroutineContextProvider);
  }

  public static TicketsConfirmPaymentUseCaseImpl newInstance(
      TicketsPaymentRepository repository, IsLoggedUseCase isLoggedUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    return new TicketsConfirmPaymentUseCaseImpl(repository, isLoggedUseCase, coroutineContextProvider);
  }
}
