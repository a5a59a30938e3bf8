/*
 * Builds NeedAssociateUseCaseImpl instances from a GetCurrentSourceTypeUseCase, a
 * CoroutineContextProvider, a TicketsBackupRepository and an NfcRepository. One provider is stored
 * for each, and get resolves them in that order and passes the results to newInstance, which calls
 * the use case constructor.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NeedAssociateUseCaseImpl_Factory implements Factory<NeedAssociateUseCaseImpl> {
  /**
   * Unlike the associated-card factories in this package, the source-type use case is the first
   * dependency here, matching this use case's constructor order.
   */
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  /**
   * Stores the four providers without calling them or checking them for null, so no dependency is
   * created until get runs.
   */
  public NeedAssociateUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public NeedAssociateUseCaseImpl get() {
    // Because Java evaluates arguments left to right, the source-type use case is requested before
    // the others; an exception from any provider aborts construction and leaves the later
    // providers unqueried.
    return newInstance(getCurrentSourceTypeUseCaseProvider.get(), coroutineContextProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get());
  }

  public static NeedAssociateUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    return new NeedAssociateUseCaseImpl_Factory(getCurrentSourceTypeUseCaseProvider, coroutineContextProvider, backupRepositoryProvider, nfcRepositoryProvider);
  }

  /**
   * Values are forwarded in exactly this positional order, which must match the
   * NeedAssociateUseCaseImpl constructor.
   */
  public static NeedAssociateUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      CoroutineContextProvider coroutineContextProvider,
      TicketsBackupRepository backupRepository, NfcRepository nfcRepository) {
    return new NeedAssociateUseCaseImpl(getCurrentSourceTypeUseCase, coroutineContextProvider, backupRepository, nfcRepository);
  }
}
