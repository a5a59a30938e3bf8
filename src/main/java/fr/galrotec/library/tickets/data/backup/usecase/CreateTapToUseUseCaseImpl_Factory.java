/*
 * Builds CreateTapToUseUseCaseImpl instances from a CoroutineContextProvider and a
 * TicketsBackupRepository, each resolved from its stored provider whenever get is called. create
 * builds the factory from providers, and newInstance builds the use case from ready values.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateTapToUseUseCaseImpl_Factory implements Factory<CreateTapToUseUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsBackupRepository> backupRepositoryProvider;

  public CreateTapToUseUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
  }

  @Override
  public CreateTapToUseUseCaseImpl get() {
    // Coroutine context first, backup repository second: this mirrors the constructor order, and
    // since nothing is cached each call returns a distinct use case.
    return newInstance(coroutineContextProvider.get(), backupRepositoryProvider.get());
  }

  public static CreateTapToUseUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsBackupRepository> backupRepositoryProvider) {
    return new CreateTapToUseUseCaseImpl_Factory(coroutineContextProvider, backupRepositoryProvider);
  }

  /**
   * Passes both arguments straight to the constructor without checking them, so null handling is
   * left to CreateTapToUseUseCaseImpl itself.
   */
  public static CreateTapToUseUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      TicketsBackupRepository backupRepository) {
    return new CreateTapToUseUseCaseImpl(coroutineContextProvider, backupRepository);
  }
}
