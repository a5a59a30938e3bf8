/*
 * Supplies GetAssociatedCardsUseCaseImpl objects from four providers: coroutine context, string
 * preference, backup repository and login use case. create stores the providers, and each get call
 * reads all four and forwards the values through newInstance to the constructor. Every call
 * therefore yields a new use case object. The stored providers stay fixed for the factory's
 * lifetime.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;

/**
 * Two qualifiers are listed, so some of the four dependencies are matched by qualifier as well as
 * by type. The graph must hold bindings under those qualifiers for this factory to resolve.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.tickets.data.pref.DematSupportInstalled",
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth"
})
@DaggerGenerated
public final class GetAssociatedCardsUseCaseImpl_Factory implements Factory<GetAssociatedCardsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<StringPreference> preferenceProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  // The providers are stored as given. A null provider goes unnoticed until get dereferences it
  // and throws a NullPointerException.
  private GetAssociatedCardsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.preferenceProvider = preferenceProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
  }

  @Override
  public GetAssociatedCardsUseCaseImpl get() {
    // Arguments are passed in constructor order: context, preference, repository, then login use
    // case. If any provider throws, the exception propagates and no use case is built.
    return newInstance(coroutineContextProvider.get(), preferenceProvider.get(), backupRepositoryProvider.get(), appAuthLoginUseCaseProvider.get());
  }

  public static GetAssociatedCardsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider) {
    return new GetAssociatedCardsUseCaseImpl_Factory(coroutineContextProvider, preferenceProvider, backupRepositoryProvider, appAuthLoginUseCaseProvider);
  }

  // Constructs the use case straight from ready dependencies, skipping provider lookups entirely.
  public static GetAssociatedCardsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, StringPreference preference,
      TicketsBackupRepository backupRepository, AppAuthLoginUseCase appAuthLoginUseCase) {
    return new GetAssociatedCardsUseCaseImpl(coroutineContextProvider, preference, backupRepository, appAuthLoginUseCase);
  }
}
