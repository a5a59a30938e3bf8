/*
 * Supplies DumpCardUseCaseImpl objects from two providers, one for the customer-service tickets
 * repository and one for the coroutine context. create() stores the providers without resolving
 * them. get() asks each provider for a value and hands both to newInstance, so the dependencies
 * are fetched only when a use case is actually requested.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DumpCardUseCaseImpl_Factory implements Factory<DumpCardUseCaseImpl> {
  private final Provider<TicketsCustomerServiceRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private DumpCardUseCaseImpl_Factory(
      Provider<TicketsCustomerServiceRepository> repositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DumpCardUseCaseImpl get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // context provider, and each call constructs a separate DumpCardUseCaseImpl.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static DumpCardUseCaseImpl_Factory create(
      Provider<TicketsCustomerServiceRepository> repositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new DumpCardUseCaseImpl_Factory(repositoryProvider, contextProvider);
  }

  // Constructs the use case directly from dependencies the caller already has, bypassing the
  // providers; get() routes through here too, so both paths build it the same way.
  public static DumpCardUseCaseImpl newInstance(TicketsCustomerServiceRepository repository,
      CoroutineContextProvider contextProvider) {
    return new DumpCardUseCaseImpl(repository, contextProvider);
  }
}
