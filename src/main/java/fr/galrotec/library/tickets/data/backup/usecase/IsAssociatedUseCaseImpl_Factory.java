/*
 * Creates IsAssociatedUseCaseImpl objects from three injected dependencies: a coroutine context
 * provider, the tickets backup repository and the NFC repository. The constructor only stores the
 * three providers, and nothing is resolved until get() runs. get() reads each provider once and
 * forwards the values to newInstance. No instance is cached and no scope is recorded, so each
 * get() builds a separate use case. The repositories it receives are shared or not according to
 * their own bindings.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsAssociatedUseCaseImpl_Factory implements Factory<IsAssociatedUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<TicketsBackupRepository> ticketsBackupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  public IsAssociatedUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<TicketsBackupRepository> ticketsBackupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.ticketsBackupRepositoryProvider = ticketsBackupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public IsAssociatedUseCaseImpl get() {
    // Values are passed in the use case constructor's order: context, backup repository, then NFC
    // repository.
    return newInstance(contextProvider.get(), ticketsBackupRepositoryProvider.get(), nfcRepositoryProvider.get());
  }

  public static IsAssociatedUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<TicketsBackupRepository> ticketsBackupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    return new IsAssociatedUseCaseImpl_Factory(contextProvider, ticketsBackupRepositoryProvider, nfcRepositoryProvider);
  }

  // Lets callers that already hold all three dependencies build the use case without going through
  // providers.
  public static IsAssociatedUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      TicketsBackupRepository ticketsBackupRepository, NfcRepository nfcRepository) {
    return new IsAssociatedUseCaseImpl(contextProvider, ticketsBackupRepository, nfcRepository);
  }
}
