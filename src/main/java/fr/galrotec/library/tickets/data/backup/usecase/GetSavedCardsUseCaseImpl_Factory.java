/*
 * Builds GetSavedCardsUseCaseImpl instances from a CoroutineContextProvider, a StringPreference
 * and a TicketsBackupRepository. get resolves the three stored providers in that order and
 * forwards the values through newInstance to the use case constructor.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;

import javax.inject.Provider;

/**
 * Records the DematSupportInstalled qualifier among this binding's dependencies, so the graph has
 * to supply a binding carrying that qualifier instead of an unqualified one of the same type.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.tickets.data.pref.DematSupportInstalled"
})
@DaggerGenerated
public final class GetSavedCardsUseCaseImpl_Factory implements Factory<GetSavedCardsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Holds the provider for the preference value; its get is deferred until the factory's own get
  // runs, so the preference object is not created when the factory is.
  private final Provider<StringPreference> preferenceProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  public GetSavedCardsUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.preferenceProvider = preferenceProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
  }

  @Override
  public GetSavedCardsUseCaseImpl get() {
    // Providers are resolved left to right, so the preference is obtained after the coroutine
    // context and before the backup repository, and each call yields a separate use case.
    return newInstance(coroutineContextProvider.get(), preferenceProvider.get(), backupRepositoryProvider.get());
  }

  public static GetSavedCardsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider) {
    return new GetSavedCardsUseCaseImpl_Factory(coroutineContextProvider, preferenceProvider, backupRepositoryProvider);
  }

  // Forwards the three values unchanged in constructor order; no qualifier check happens here, so
  // any StringPreference passed in is accepted.
  public static GetSavedCardsUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      StringPreference preference, TicketsBackupRepository backupRepository) {
    return new GetSavedCardsUseCaseImpl(coroutineContextProvider, preference, backupRepository);
  }
}
