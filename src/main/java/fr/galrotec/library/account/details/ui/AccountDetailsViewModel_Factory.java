/*
 * Supplies AccountDetailsViewModel instances to Dagger from four dependencies: a NetworkManager,
 * an AppAuthRefreshTokenUseCase, an AppAuthGetUserUseCase and a CoroutineContextProvider. create
 * stores one provider for each. Each get call resolves all four and passes them to newInstance in
 * constructor order. Unlike the completion view model factory, the context provider comes last
 * here, so the two factories are not interchangeable in argument order.
 */
package fr.galrotec.library.account.details.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.manager.NetworkManager;

/**
 * The metadata names the BonjourAppAuth qualifier. At least one of the authentication dependencies
 * must come from a binding that carries that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class AccountDetailsViewModel_Factory implements Factory<AccountDetailsViewModel> {
  /**
   * This is resolved first and is the first constructor argument.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * This is resolved second. Its use-case type comes from the authentication domain.
   */
  private final Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider;

  /**
   * This is resolved third. The completion view model factory depends on the same use-case type.
   */
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider;

  /**
   * This is resolved last, matching its position as the final constructor parameter.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The constructor is private, so outside code can only get a factory through create.
   */
  private AccountDetailsViewModel_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.appAuthRefreshTokenUseCaseProvider = appAuthRefreshTokenUseCaseProvider;
    this.appAuthGetUserUseCaseProvider = appAuthGetUserUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public AccountDetailsViewModel get() {
    // All four providers are queried each time, and a new view model is built on every call.
    return newInstance(networkManagerProvider.get(), appAuthRefreshTokenUseCaseProvider.get(), appAuthGetUserUseCaseProvider.get(), coroutineContextProvider.get());
  }

  /**
   * The providers must be passed in field order: network, refresh-token, get-user, then context.
   */
  public static AccountDetailsViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new AccountDetailsViewModel_Factory(networkManagerProvider, appAuthRefreshTokenUseCaseProvider, appAuthGetUserUseCaseProvider, coroutineContextProvider);
  }

  /**
   * Builds the view model from resolved dependencies. The parameter order must stay the same as
   * the view model's constructor.
   */
  public static AccountDetailsViewModel newInstance(NetworkManager networkManager,
      AppAuthRefreshTokenUseCase appAuthRefreshTokenUseCase,
      AppAuthGetUserUseCase appAuthGetUserUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    return new AccountDetailsViewModel(networkManager, appAuthRefreshTokenUseCase, appAuthGetUserUseCase, coroutineContextProvider);
  }
}
