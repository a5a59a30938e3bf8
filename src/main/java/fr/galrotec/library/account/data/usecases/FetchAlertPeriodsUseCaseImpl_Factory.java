/*
 * Supplies FetchAlertPeriodsUseCaseImpl built over an AccountAlertRepository. get() resolves the
 * repository, and newInstance hands it to the constructor.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountAlertRepository;

import javax.inject.Provider;

/**
 * The binding is unscoped and unqualified, so each get() builds a new use case. The repository it
 * receives follows the scope of its own binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAlertPeriodsUseCaseImpl_Factory implements Factory<FetchAlertPeriodsUseCaseImpl> {
  private final Provider<AccountAlertRepository> accountAlertRepositoryProvider;

  public FetchAlertPeriodsUseCaseImpl_Factory(
      Provider<AccountAlertRepository> accountAlertRepositoryProvider) {
    this.accountAlertRepositoryProvider = accountAlertRepositoryProvider;
  }

  @Override
  public FetchAlertPeriodsUseCaseImpl get() {
    return newInstance(accountAlertRepositoryProvider.get());
  }

  public static FetchAlertPeriodsUseCaseImpl_Factory create(
      Provider<AccountAlertRepository> accountAlertRepositoryProvider) {
    // Only stores the provider; the repository is not requested until get().
    return new FetchAlertPeriodsUseCaseImpl_Factory(accountAlertRepositoryProvider);
  }

  public static FetchAlertPeriodsUseCaseImpl newInstance(
      AccountAlertRepository accountAlertRepository) {
    return new FetchAlertPeriodsUseCaseImpl(accountAlertRepository);
  }
}
