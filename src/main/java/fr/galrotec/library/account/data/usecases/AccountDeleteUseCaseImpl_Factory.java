/*
 * Builds AccountDeleteUseCaseImpl objects from a coroutine context provider, an account logout
 * repository and a smart-alert account deletion use case. create keeps the three providers, and
 * each get() asks them for values in that order and passes the results to newInstance, which calls
 * the constructor. The factory holds no instance, so every get() returns a new use case built from
 * the providers' current values.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountLogoutRepository;
import fr.galrotec.domain.smartalert.usecases.SmartAlertDeleteAccountUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountDeleteUseCaseImpl_Factory implements Factory<AccountDeleteUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Typed on the domain-level interface, so any binding of AccountLogoutRepository can be supplied
   * here, not only the implementation built by the repository factory.
   */
  private final Provider<AccountLogoutRepository> accountLogoutRepositoryProvider;

  private final Provider<SmartAlertDeleteAccountUseCase> smartAlertDeleteAccountUseCaseProvider;

  /**
   * Providers are stored as given and not called, so creating the factory resolves nothing.
   */
  private AccountDeleteUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountLogoutRepository> accountLogoutRepositoryProvider,
      Provider<SmartAlertDeleteAccountUseCase> smartAlertDeleteAccountUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.accountLogoutRepositoryProvider = accountLogoutRepositoryProvider;
    this.smartAlertDeleteAccountUseCaseProvider = smartAlertDeleteAccountUseCaseProvider;
  }

  @Override
  public AccountDeleteUseCaseImpl get() {
    // The logout repository is fetched before the smart-alert use case; an exception from either
    // stops construction and nothing is returned.
    return newInstance(coroutineContextProvider.get(), accountLogoutRepositoryProvider.get(), smartAlertDeleteAccountUseCaseProvider.get());
  }

  public static AccountDeleteUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountLogoutRepository> accountLogoutRepositoryProvider,
      Provider<SmartAlertDeleteAccountUseCase> smartAlertDeleteAccountUseCaseProvider) {
    return new AccountDeleteUseCaseImpl_Factory(coroutineContextProvider, accountLogoutRepositoryProvider, smartAlertDeleteAccountUseCaseProvider);
  }

  /**
   * Each argument has its own type, so a misordered call does not compile.
   */
  public static AccountDeleteUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AccountLogoutRepository accountLogoutRepository,
      SmartAlertDeleteAccountUseCase smartAlertDeleteAccountUseCase) {
    return new AccountDeleteUseCaseImpl(coroutineContextProvider, accountLogoutRepository, smartAlertDeleteAccountUseCase);
  }
}
