/*
 * Dagger factory that builds an AccountDetailsUseCaseImpl from three providers: a coroutine
 * context provider, an account details repository and a refresh-token use case. create only stores
 * the providers. Each get call pulls one value from every provider and passes them to newInstance,
 * so nothing is cached here and any sharing depends on the providers' scopes. The qualifier
 * metadata names BonjourAppAuth, meaning one of these dependencies is bound under that qualifier.
 */
package fr.galrotec.library.account.details.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.library.account.details.repository.AccountDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@DaggerGenerated
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@ScopeMetadata
public final class AccountDetailsUseCaseImpl_Factory implements Factory<AccountDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<AccountDetailsRepository> repositoryProvider;

  private final Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider;

  private AccountDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<AccountDetailsRepository> repositoryProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.repositoryProvider = repositoryProvider;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
  }

  @Override
  public AccountDetailsUseCaseImpl get() {
    // A new use case is built on every call, and the arguments follow the constructor's parameter
    // order.
    return newInstance(coroutineContextProviderProvider.get(), repositoryProvider.get(), refreshTokenUseCaseProvider.get());
  }

  public static AccountDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<AccountDetailsRepository> repositoryProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    return new AccountDetailsUseCaseImpl_Factory(coroutineContextProviderProvider, repositoryProvider, refreshTokenUseCaseProvider);
  }

  /**
   * This is static so generated code that already holds the three values can construct the use
   * case without going through the providers.
   */
  public static AccountDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, AccountDetailsRepository repository,
      AppAuthRefreshTokenUseCase refreshTokenUseCase) {
    return new AccountDetailsUseCaseImpl(coroutineContextProvider, repository, refreshTokenUseCase);
  }
}
