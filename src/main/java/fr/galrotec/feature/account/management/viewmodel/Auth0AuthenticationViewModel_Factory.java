/*
 * Builds Auth0AuthenticationViewModel for Dagger from three providers: a network manager, an
 * account connect use case and an account info repository. The constructor or create only stores
 * the providers. Each get asks every provider for a value and passes the three values to
 * newInstance, which calls the view model constructor. Whether those values are shared between
 * view models depends on how the providers are scoped.
 */
package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository;
import fr.galrotec.domain.account.data.usecases.AccountConnectUseCase;
import fr.galrotec.library.core.manager.NetworkManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Auth0AuthenticationViewModel_Factory implements Factory<Auth0AuthenticationViewModel> {
  /**
   * Each provider is held rather than resolved at once, so no dependency is requested until get
   * runs.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<AccountConnectUseCase> accountConnectUseCaseProvider;

  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  public Auth0AuthenticationViewModel_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<AccountConnectUseCase> accountConnectUseCaseProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.accountConnectUseCaseProvider = accountConnectUseCaseProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  @Override
  public Auth0AuthenticationViewModel get() {
    // The argument order must match the view model constructor: network manager, then use case,
    // then repository.
    return newInstance(networkManagerProvider.get(), accountConnectUseCaseProvider.get(), accountInfoRepositoryProvider.get());
  }

  /**
   * Same as the constructor; it is the static form that Dagger code calls.
   */
  public static Auth0AuthenticationViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AccountConnectUseCase> accountConnectUseCaseProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    return new Auth0AuthenticationViewModel_Factory(networkManagerProvider, accountConnectUseCaseProvider, accountInfoRepositoryProvider);
  }

  /**
   * Static entry point that builds the view model from dependencies already resolved, without
   * going through providers.
   */
  public static Auth0AuthenticationViewModel newInstance(NetworkManager networkManager,
      AccountConnectUseCase accountConnectUseCase, AccountInfoRepository accountInfoRepository) {
    return new Auth0AuthenticationViewModel(networkManager, accountConnectUseCase, accountInfoRepository);
  }
}
