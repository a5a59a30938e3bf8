/*
 * Builds SaveBackupContractsUseCaseImpl instances from a CoroutineContextProvider, a
 * StringPreference, a TicketsBackupRepository and an NfcRepository. get resolves the four stored
 * providers and hands the values to newInstance, which passes them on in constructor order. create
 * and newInstance give static entry points from providers and from ready values respectively.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

import javax.inject.Provider;

/**
 * The binding records the DematSupportInstalled qualifier among its dependencies, so the graph
 * must provide a binding under that qualifier for this factory to be resolvable.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.tickets.data.pref.DematSupportInstalled"
})
@DaggerGenerated
public final class SaveBackupContractsUseCaseImpl_Factory implements Factory<SaveBackupContractsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<StringPreference> preferenceProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  public SaveBackupContractsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.preferenceProvider = preferenceProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public SaveBackupContractsUseCaseImpl get() {
    // Every call queries all four providers anew and returns a new use case; the preference is
    // obtained second, after the coroutine context, because of left-to-right argument evaluation.
    return newInstance(coroutineContextProvider.get(), preferenceProvider.get(), backupRepositoryProvider.get(), nfcRepositoryProvider.get());
  }

  public static SaveBackupContractsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    return new SaveBackupContractsUseCaseImpl_Factory(coroutineContextProvider, preferenceProvider, backupRepositoryProvider, nfcRepositoryProvider);
  }

  // Takes the four values directly and forwards them unchanged, so null arguments reach the
  // SaveBackupContractsUseCaseImpl constructor without any check here.
  public static SaveBackupContractsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, StringPreference preference,
      TicketsBackupRepository backupRepository, NfcRepository nfcRepository) {
    return new SaveBackupContractsUseCaseImpl(coroutineContextProvider, preference, backupRepository, nfcRepository);
  }
}
