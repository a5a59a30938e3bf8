/*
 * Builds GetUserAlertPeriodsUseCaseImpl from an AccountAlertRepository and a
 * CoroutineContextProvider. Unlike the authenticated-state use case factory, the repository comes
 * first here, and the constructor, create(), get(), newInstance and the use case constructor all
 * keep this order.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountAlertRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * No scope or qualifier is recorded, so both dependencies are matched by type and a new use case
 * is made on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserAlertPeriodsUseCaseImpl_Factory implements Factory<GetUserAlertPeriodsUseCaseImpl> {
  private final Provider<AccountAlertRepository> accountAlertRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public GetUserAlertPeriodsUseCaseImpl_Factory(
      Provider<AccountAlertRepository> accountAlertRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.accountAlertRepositoryProvider = accountAlertRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetUserAlertPeriodsUseCaseImpl get() {
    // The repository is requested before the coroutine context provider. If it throws, nothing
    // further is resolved.
    return newInstance(accountAlertRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetUserAlertPeriodsUseCaseImpl_Factory create(
      Provider<AccountAlertRepository> accountAlertRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetUserAlertPeriodsUseCaseImpl_Factory(accountAlertRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Direct construction path: takes already resolved objects and never touches the stored
   * providers.
   */
  public static GetUserAlertPeriodsUseCaseImpl newInstance(
      AccountAlertRepository accountAlertRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetUserAlertPeriodsUseCaseImpl(accountAlertRepository, coroutineContextProvider);
  }
}
