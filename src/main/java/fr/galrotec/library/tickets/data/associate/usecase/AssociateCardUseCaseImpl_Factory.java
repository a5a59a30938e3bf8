/*
 * Builds AssociateCardUseCaseImpl objects for Dagger from four providers: a coroutine context
 * provider, the backup repository, the NFC repository and the current-source-type use case. create
 * wraps the providers, and get resolves each one and passes the values to newInstance, which calls
 * the constructor. No instance is kept, so each get builds a new use case.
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
public final class AssociateCardUseCaseImpl_Factory implements Factory<AssociateCardUseCaseImpl> {
  // Providers are held rather than values, so each dependency is resolved only when get runs.
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private AssociateCardUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
  }

  @Override
  public AssociateCardUseCaseImpl get() {
    // Resolves all four providers on each call, in the order the use case constructor declares its
    // parameters.
    return newInstance(contextProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get(), getCurrentSourceTypeUseCaseProvider.get());
  }

  public static AssociateCardUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    // This is the only route to the private constructor, and the argument order must stay that of
    // the fields.
    return new AssociateCardUseCaseImpl_Factory(contextProvider, backupRepositoryProvider, nfcRepositoryProvider, getCurrentSourceTypeUseCaseProvider);
  }

  public static AssociateCardUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      TicketsBackupRepository backupRepository, NfcRepository nfcRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase) {
    // Lets a caller build the use case from ready values, skipping the providers.
    return new AssociateCardUseCaseImpl(contextProvider, backupRepository, nfcRepository, getCurrentSourceTypeUseCase);
  }
}
