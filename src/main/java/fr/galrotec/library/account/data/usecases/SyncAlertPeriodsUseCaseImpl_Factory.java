/*
 * Supplies SyncAlertPeriodsUseCaseImpl built over an AccountAlertRepository, following the same
 * single-dependency path as the fetch-periods factory: get() resolves the repository, and
 * newInstance calls the constructor.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountAlertRepository;

import javax.inject.Provider;

/**
 * No scope or qualifier is recorded, so each get() yields a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncAlertPeriodsUseCaseImpl_Factory implements Factory<SyncAlertPeriodsUseCaseImpl> {
  private final Provider<AccountAlertRepository> accountAlertRepositoryProvider;

  public SyncAlertPeriodsUseCaseImpl_Factory(
      Provider<AccountAlertRepository> accountAlertRepositoryProvider) {
    this.accountAlertRepositoryProvider = accountAlertRepositoryProvider;
  }

  @Override
  public SyncAlertPeriodsUseCaseImpl get() {
    return newInstance(accountAlertRepositoryProvider.get());
  }

  public static SyncAlertPeriodsUseCaseImpl_Factory create(
      Provider<AccountAlertRepository> accountAlertRepositoryProvider) {
    // Stores the provider without calling it; resolution waits until get().
    return new SyncAlertPeriodsUseCaseImpl_Factory(accountAlertRepositoryProvider);
  }

  public static SyncAlertPeriodsUseCaseImpl newInstance(
      AccountAlertRepository accountAlertRepository) {
    return new SyncAlertPeriodsUseCaseImpl(accountAlertRepository);
  }
}
