/*
 * Supplies BlacklistCardUseCaseImpl objects to the dependency graph. create stores three providers
 * once, and each later get call asks every provider for a value and passes the three results
 * through newInstance to the use case constructor. Nothing is cached here, so every get returns a
 * new use case object. Whether the repository, login use case and context provider are shared
 * depends only on how those providers were bound.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;

/**
 * The empty scope entry leaves this binding unscoped. The single qualifier entry means one
 * constructor dependency is matched by that qualifier as well as by its type.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class BlacklistCardUseCaseImpl_Factory implements Factory<BlacklistCardUseCaseImpl> {
  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private, so instances come only from create. The providers are stored without checks, so a
   * null provider fails only when get calls it, with a NullPointerException.
   */
  private BlacklistCardUseCaseImpl_Factory(
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public BlacklistCardUseCaseImpl get() {
    // The providers are read here rather than in the constructor, so each use case receives
    // whatever the graph supplies at the moment get is called.
    return newInstance(backupRepositoryProvider.get(), appAuthLoginUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static BlacklistCardUseCaseImpl_Factory create(
      Provider<TicketsBackupRepository> backupRepositoryProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new BlacklistCardUseCaseImpl_Factory(backupRepositoryProvider, appAuthLoginUseCaseProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case directly for callers that already hold the three dependencies, without
   * going through providers.
   */
  public static BlacklistCardUseCaseImpl newInstance(TicketsBackupRepository backupRepository,
      AppAuthLoginUseCase appAuthLoginUseCase, CoroutineContextProvider coroutineContextProvider) {
    return new BlacklistCardUseCaseImpl(backupRepository, appAuthLoginUseCase, coroutineContextProvider);
  }
}
