/*
 * Supplies SaveCardUseCaseImpl objects from four providers: coroutine context, string preference,
 * backup repository and NFC repository. create captures the providers, and each get call reads all
 * four and forwards the values through newInstance to the constructor. Because no instance is
 * stored, every get call returns a distinct use case.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

/**
 * One qualifier is recorded, so one dependency must come from a binding carrying it.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.DematSupportInstalled")
@DaggerGenerated
public final class SaveCardUseCaseImpl_Factory implements Factory<SaveCardUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<StringPreference> preferenceProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  /**
   * Stores the providers as given. A null provider is detected only when get calls it.
   */
  private SaveCardUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.preferenceProvider = preferenceProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public SaveCardUseCaseImpl get() {
    // Providers are queried at call time, not at construction, so changes in what the graph
    // supplies are reflected in each new use case.
    return newInstance(coroutineContextProvider.get(), preferenceProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get());
  }

  public static SaveCardUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    return new SaveCardUseCaseImpl_Factory(coroutineContextProvider, preferenceProvider, backupRepositoryProvider, nfcRepositoryProvider);
  }

  /**
   * Lets callers that already hold all four dependencies construct the use case without providers.
   */
  public static SaveCardUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      StringPreference preference, TicketsBackupRepository backupRepository,
      NfcRepository nfcRepository) {
    return new SaveCardUseCaseImpl(coroutineContextProvider, preference, backupRepository, nfcRepository);
  }
}
