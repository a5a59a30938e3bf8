/*
 * Supplies VerificationFromHistorySelectionUseCaseImpl objects to the injection graph. create
 * captures five providers: the coroutine context, a time repository, the Calypso id lookup, the
 * pending operation lookup and the current source type. get resolves them and passes the values to
 * newInstance, which calls the constructor. No instance is cached here, so each get call yields a
 * new use case object. Any sharing of the dependencies depends on the providers passed in.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationFromHistorySelectionUseCaseImpl_Factory implements Factory<VerificationFromHistorySelectionUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Second constructor argument, fetched right after the coroutine context on each get call.
   */
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider;

  private final Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  /**
   * Private, so create is the only way to obtain a factory. It stores the providers without
   * calling them, so no dependency is resolved until get runs.
   */
  private VerificationFromHistorySelectionUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.getCalypsoIdUseCaseProvider = getCalypsoIdUseCaseProvider;
    this.getPendingOperationUseCaseProvider = getPendingOperationUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
  }

  @Override
  public VerificationFromHistorySelectionUseCaseImpl get() {
    // Resolution order is coroutine context, time repository, Calypso id, pending operation, then
    // current source type. If any provider throws, the later ones are not asked and no use case is
    // built.
    return newInstance(coroutineContextProvider.get(), timeRepositoryProvider.get(), getCalypsoIdUseCaseProvider.get(), getPendingOperationUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get());
  }

  public static VerificationFromHistorySelectionUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    return new VerificationFromHistorySelectionUseCaseImpl_Factory(coroutineContextProvider, timeRepositoryProvider, getCalypsoIdUseCaseProvider, getPendingOperationUseCaseProvider, getCurrentSourceTypeUseCaseProvider);
  }

  /**
   * Builds the use case from values that are already resolved, for callers that hold no providers.
   * All five parameter types differ, so a misordered call fails to compile.
   */
  public static VerificationFromHistorySelectionUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, TimeRepository timeRepository,
      GetCalypsoIdUseCase getCalypsoIdUseCase,
      GetPendingOperationUseCase getPendingOperationUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase) {
    return new VerificationFromHistorySelectionUseCaseImpl(coroutineContextProvider, timeRepository, getCalypsoIdUseCase, getPendingOperationUseCase, getCurrentSourceTypeUseCase);
  }
}
