/*
 * Supplies AccountCompletionViewModel instances to Dagger. The factory holds providers for a
 * CoroutineContextProvider, an AccountDetailsUseCase and an AppAuthGetUserUseCase. get resolves
 * the three in constructor order and forwards them to newInstance. The use case comes from the
 * singleton binding in AccountDetailsModule, so each view model built here shares it.
 */
package fr.galrotec.library.account.details.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.library.account.details.usecase.AccountDetailsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The metadata names the BonjourAppAuth qualifier. The binding that feeds the qualified dependency
 * must therefore carry the same qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class AccountCompletionViewModel_Factory implements Factory<AccountCompletionViewModel> {
  /**
   * This is resolved first and passed as the first constructor argument.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AccountDetailsUseCase> accountDetailsUseCaseProvider;

  /**
   * This is resolved third. It is the dependency type from the authentication domain that the
   * BonjourAppAuth qualifier metadata may apply to.
   */
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider;

  private AccountCompletionViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountDetailsUseCase> accountDetailsUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.accountDetailsUseCaseProvider = accountDetailsUseCaseProvider;
    this.appAuthGetUserUseCaseProvider = appAuthGetUserUseCaseProvider;
  }

  @Override
  public AccountCompletionViewModel get() {
    // A new view model is built on each call, so any caching of view models happens outside this
    // factory.
    return newInstance(coroutineContextProvider.get(), accountDetailsUseCaseProvider.get(), appAuthGetUserUseCaseProvider.get());
  }

  /**
   * The constructor is private, so the graph builds the factory here with the three providers in
   * field order.
   */
  public static AccountCompletionViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountDetailsUseCase> accountDetailsUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider) {
    return new AccountCompletionViewModel_Factory(coroutineContextProvider, accountDetailsUseCaseProvider, appAuthGetUserUseCaseProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies. The argument order must match the
   * view model's constructor.
   */
  public static AccountCompletionViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AccountDetailsUseCase accountDetailsUseCase,
      AppAuthGetUserUseCase appAuthGetUserUseCase) {
    return new AccountCompletionViewModel(coroutineContextProvider, accountDetailsUseCase, appAuthGetUserUseCase);
  }
}
