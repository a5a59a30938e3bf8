/*
 * Supplies RestoreCardUseCaseImpl objects from six providers: coroutine context, string
 * preference, backup repository, NFC repository, catalog repository and a pending-operation use
 * case. create stores the providers, and every get call asks each one for a value and passes all
 * six through newInstance to the constructor. Nothing is cached, so each get produces a new use
 * case. Any sharing of dependencies between those objects comes from the providers' own bindings.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

/**
 * The single qualifier entry means one of the six dependencies is resolved by qualifier as well as
 * by type. The empty scope entry leaves the binding unscoped.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.DematSupportInstalled")
@DaggerGenerated
public final class RestoreCardUseCaseImpl_Factory implements Factory<RestoreCardUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<StringPreference> preferenceProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider;

  /**
   * Private, so only create builds the factory. The providers are kept unchecked, so a null one
   * fails later, inside get, with a NullPointerException.
   */
  private RestoreCardUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.preferenceProvider = preferenceProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.getPendingOperationUseCaseProvider = getPendingOperationUseCaseProvider;
  }

  @Override
  public RestoreCardUseCaseImpl get() {
    // The six provider reads happen on each call in field order, which matches the constructor
    // parameter order. If any read throws, the exception propagates and no use case is returned.
    return newInstance(coroutineContextProvider.get(), preferenceProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get(), catalogRepositoryProvider.get(), getPendingOperationUseCaseProvider.get());
  }

  public static RestoreCardUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider) {
    return new RestoreCardUseCaseImpl_Factory(coroutineContextProvider, preferenceProvider, backupRepositoryProvider, nfcRepositoryProvider, catalogRepositoryProvider, getPendingOperationUseCaseProvider);
  }

  /**
   * Builds the use case directly from six ready dependencies. The arguments must stay in the same
   * order as the use case constructor's parameters.
   */
  public static RestoreCardUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, StringPreference preference,
      TicketsBackupRepository backupRepository, NfcRepository nfcRepository,
      CatalogRepository catalogRepository, GetPendingOperationUseCase getPendingOperationUseCase) {
    return new RestoreCardUseCaseImpl(coroutineContextProvider, preference, backupRepository, nfcRepository, catalogRepository, getPendingOperationUseCase);
  }
}
