/*
 * Builds AccountIsAuthenticatedUseCaseImpl from a CoroutineContextProvider and an
 * AccountInfoRepository. get() asks each provider for a value, and newInstance passes them to the
 * constructor in that same order. Calling newInstance directly skips the providers.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * Scope and qualifier metadata are empty, so the binding is unscoped and both dependencies are
 * matched by type alone. Each get() creates a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountIsAuthenticatedUseCaseImpl_Factory implements Factory<AccountIsAuthenticatedUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  public AccountIsAuthenticatedUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  @Override
  public AccountIsAuthenticatedUseCaseImpl get() {
    // The coroutine context provider is resolved before the repository. If the first throws, the
    // second is never requested.
    return newInstance(coroutineContextProvider.get(), accountInfoRepositoryProvider.get());
  }

  public static AccountIsAuthenticatedUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    return new AccountIsAuthenticatedUseCaseImpl_Factory(coroutineContextProvider, accountInfoRepositoryProvider);
  }

  public static AccountIsAuthenticatedUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AccountInfoRepository accountInfoRepository) {
    return new AccountIsAuthenticatedUseCaseImpl(coroutineContextProvider, accountInfoRepository);
  }
}
