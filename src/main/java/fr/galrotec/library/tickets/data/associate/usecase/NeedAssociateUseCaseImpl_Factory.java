/*
 * Produces NeedAssociateUseCaseImpl objects for Dagger from four providers. Unlike the two other
 * factories in this package, it takes the current-source-type use case first, then the coroutine
 * context provider, the backup repository and the NFC repository, matching this use case's
 * constructor. get looks up every provider and passes the results to newInstance. Nothing is
 * cached, so each call yields a fresh object.
 */
package fr.galrotec.library.tickets.data.associate.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NeedAssociateUseCaseImpl_Factory implements Factory<NeedAssociateUseCaseImpl> {
  // First in every parameter list here, because the constructor takes it first.
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  // Reached only through create.
  private NeedAssociateUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> contextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.contextProvider = contextProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public NeedAssociateUseCaseImpl get() {
    // Resolves the four providers on every call in the constructor's order, starting with the
    // source-type use case.
    return newInstance(getCurrentSourceTypeUseCaseProvider.get(), contextProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get());
  }

  public static NeedAssociateUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> contextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    // Arguments keep the field order. Passing them in the other factories' order would not
    // compile, since the provider types differ at each position.
    return new NeedAssociateUseCaseImpl_Factory(getCurrentSourceTypeUseCaseProvider, contextProvider, backupRepositoryProvider, nfcRepositoryProvider);
  }

  public static NeedAssociateUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase, CoroutineContextProvider contextProvider,
      TicketsBackupRepository backupRepository, NfcRepository nfcRepository) {
    // Direct construction from resolved values, without providers.
    return new NeedAssociateUseCaseImpl(getCurrentSourceTypeUseCase, contextProvider, backupRepository, nfcRepository);
  }
}
