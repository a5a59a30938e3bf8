/*
 * Builds NlpTerminateContractUseCaseImpl objects for Dagger from five providers: the subscriptions
 * repository, the source type, pending operation and write contract use cases, and a coroutine
 * context provider. create wraps the providers once. get resolves every provider and passes the
 * results to newInstance. newInstance calls the constructor directly, so code that already holds
 * the dependencies can skip the providers. Nothing is cached here, so each get call yields a new
 * use case.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.domain.tickets.usecases.contract.WriteContractUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * The empty scope metadata marks the binding as unscoped, so any reuse of instances has to come
 * from whatever holds this factory, not from the factory itself.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpTerminateContractUseCaseImpl_Factory implements Factory<NlpTerminateContractUseCaseImpl> {
  /**
   * Providers are stored unresolved, so dependencies are fetched on each get call rather than once
   * when the factory is built.
   */
  private final Provider<NlpUserSubscriptionsRepository> repositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider;

  private final Provider<WriteContractUseCase> writeContractUseCaseProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private NlpTerminateContractUseCaseImpl_Factory(
      Provider<NlpUserSubscriptionsRepository> repositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider,
      Provider<WriteContractUseCase> writeContractUseCaseProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.pendingOperationUseCaseProvider = pendingOperationUseCaseProvider;
    this.writeContractUseCaseProvider = writeContractUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NlpTerminateContractUseCaseImpl get() {
    // Providers are resolved in the order of newInstance's parameters. Each call asks every
    // provider again, so whether two use cases share a repository depends on that repository's own
    // binding.
    return newInstance(repositoryProvider.get(), currentSourceTypeUseCaseProvider.get(), pendingOperationUseCaseProvider.get(), writeContractUseCaseProvider.get(), contextProvider.get());
  }

  public static NlpTerminateContractUseCaseImpl_Factory create(
      Provider<NlpUserSubscriptionsRepository> repositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider,
      Provider<WriteContractUseCase> writeContractUseCaseProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new NlpTerminateContractUseCaseImpl_Factory(repositoryProvider, currentSourceTypeUseCaseProvider, pendingOperationUseCaseProvider, writeContractUseCaseProvider, contextProvider);
  }

  /**
   * Passes the ready-made dependencies straight to the constructor in the same order; get depends
   * on this order matching its own.
   */
  public static NlpTerminateContractUseCaseImpl newInstance(
      NlpUserSubscriptionsRepository repository,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      GetPendingOperationUseCase pendingOperationUseCase,
      WriteContractUseCase writeContractUseCase, CoroutineContextProvider contextProvider) {
    return new NlpTerminateContractUseCaseImpl(repository, currentSourceTypeUseCase, pendingOperationUseCase, writeContractUseCase, contextProvider);
  }
}
