/*
 * Builds GetAssociatedUseCaseImpl instances from a CoroutineContextProvider, a
 * TicketsBackupRepository, an NfcRepository and a GetCurrentSourceTypeUseCase, each held behind
 * its own provider. get resolves the four providers and hands the results to newInstance, which
 * calls the use case constructor with them in the same positions.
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
public final class GetAssociatedUseCaseImpl_Factory implements Factory<GetAssociatedUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  /**
   * The constructor only records the four providers; none is invoked here, so building the factory
   * never triggers construction of the repositories or the source-type use case.
   */
  public GetAssociatedUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
  }

  @Override
  public GetAssociatedUseCaseImpl get() {
    // Each call asks every provider once, in field order, and builds a new use case, so any
    // sharing of the NFC or backup repositories between use cases depends entirely on those
    // providers.
    return newInstance(coroutineContextProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get(), getCurrentSourceTypeUseCaseProvider.get());
  }

  public static GetAssociatedUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    return new GetAssociatedUseCaseImpl_Factory(coroutineContextProvider, backupRepositoryProvider, nfcRepositoryProvider, getCurrentSourceTypeUseCaseProvider);
  }

  /**
   * The source-type use case comes last here, matching the GetAssociatedUseCaseImpl constructor;
   * sibling factories in this package take the same types in a different order, so the parameter
   * lists cannot be copied between them.
   */
  public static GetAssociatedUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      TicketsBackupRepository backupRepository, NfcRepository nfcRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase) {
    return new GetAssociatedUseCaseImpl(coroutineContextProvider, backupRepository, nfcRepository, getCurrentSourceTypeUseCase);
  }
}
