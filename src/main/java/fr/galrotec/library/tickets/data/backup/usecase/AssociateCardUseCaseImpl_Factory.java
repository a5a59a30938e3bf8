/*
 * Builds AssociateCardUseCaseImpl instances from five collaborators: a CoroutineContextProvider,
 * TicketsBackupRepository, NfcRepository, TicketsCustomerServiceRepository and
 * GetCurrentSourceTypeUseCase. The factory stores one provider for each, and on every get it
 * resolves all five in declaration order and forwards them through newInstance to the use case
 * constructor. create is a static shortcut for the constructor, and newInstance serves callers
 * that already hold all five values.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssociateCardUseCaseImpl_Factory implements Factory<AssociateCardUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<TicketsCustomerServiceRepository> customerServiceRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  /**
   * Providers are stored as given with no null checks, so a missing one surfaces only as a
   * NullPointerException inside get.
   */
  public AssociateCardUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<TicketsCustomerServiceRepository> customerServiceRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.customerServiceRepositoryProvider = customerServiceRepositoryProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
  }

  @Override
  public AssociateCardUseCaseImpl get() {
    // All five providers are queried left to right on every call; if, say, the NFC provider
    // throws, the backup repository has already been obtained but the customer service and
    // source-type providers are never asked.
    return newInstance(coroutineContextProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get(), customerServiceRepositoryProvider.get(), getCurrentSourceTypeUseCaseProvider.get());
  }

  public static AssociateCardUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<TicketsCustomerServiceRepository> customerServiceRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    return new AssociateCardUseCaseImpl_Factory(coroutineContextProvider, backupRepositoryProvider, nfcRepositoryProvider, customerServiceRepositoryProvider, getCurrentSourceTypeUseCaseProvider);
  }

  /**
   * The parameter order here must match the AssociateCardUseCaseImpl constructor exactly, because
   * the values are forwarded position by position with no reordering.
   */
  public static AssociateCardUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      TicketsBackupRepository backupRepository, NfcRepository nfcRepository,
      TicketsCustomerServiceRepository customerServiceRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase) {
    return new AssociateCardUseCaseImpl(coroutineContextProvider, backupRepository, nfcRepository, customerServiceRepository, getCurrentSourceTypeUseCase);
  }
}
