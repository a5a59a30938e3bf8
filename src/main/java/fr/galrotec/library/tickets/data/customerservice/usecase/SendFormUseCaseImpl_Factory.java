/*
 * Builds SendFormUseCaseImpl objects for dependency injection: create stores the two provider
 * fields once, and each get call pulls a coroutine context provider and a customer-service
 * repository from them, then passes both to newInstance, which calls the constructor.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendFormUseCaseImpl_Factory implements Factory<SendFormUseCaseImpl> {
  /**
   * Kept as a provider rather than a resolved value, so every get call performs a fresh lookup;
   * nothing in this class caches the result.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsCustomerServiceRepository> ticketsCustomerServiceRepositoryProvider;

  private SendFormUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsCustomerServiceRepository> ticketsCustomerServiceRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.ticketsCustomerServiceRepositoryProvider = ticketsCustomerServiceRepositoryProvider;
  }

  @Override
  public SendFormUseCaseImpl get() {
    // Java evaluates the arguments left to right, so the coroutine context provider is requested
    // before the repository.
    return newInstance(coroutineContextProvider.get(), ticketsCustomerServiceRepositoryProvider.get());
  }

  public static SendFormUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsCustomerServiceRepository> ticketsCustomerServiceRepositoryProvider) {
    return new SendFormUseCaseImpl_Factory(coroutineContextProvider, ticketsCustomerServiceRepositoryProvider);
  }

  /**
   * Constructs directly from ready values without going through the providers; the argument order
   * must match the constructor.
   */
  public static SendFormUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TicketsCustomerServiceRepository ticketsCustomerServiceRepository) {
    return new SendFormUseCaseImpl(coroutineContextProvider, ticketsCustomerServiceRepository);
  }
}
