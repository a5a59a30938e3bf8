/*
 * Produces ResendInvoiceUseCaseImpl instances that depend on TicketsHistoryRepository and a
 * CoroutineContextProvider. create captures both providers. Each get resolves them and calls
 * newInstance, which runs the constructor, so every call yields a new use case.
 */
package fr.galrotec.library.tickets.data.invoice.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResendInvoiceUseCaseImpl_Factory implements Factory<ResendInvoiceUseCaseImpl> {
  /**
   * The purchase history use case factory injects this same repository class.
   */
  private final Provider<TicketsHistoryRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private ResendInvoiceUseCaseImpl_Factory(Provider<TicketsHistoryRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ResendInvoiceUseCaseImpl get() {
    // The repository is resolved before the context provider, following the constructor's
    // parameter order.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static ResendInvoiceUseCaseImpl_Factory create(
      Provider<TicketsHistoryRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ResendInvoiceUseCaseImpl_Factory(repositoryProvider, coroutineContextProvider);
  }

  public static ResendInvoiceUseCaseImpl newInstance(TicketsHistoryRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new ResendInvoiceUseCaseImpl(repository, coroutineContextProvider);
  }
}
