/*
 * Builds BonjourAuthenticationViewModel from seven collaborators: a network manager, login-state,
 * login, post-login sync and token refresh use cases, an auth configuration source and an
 * authentication tracker. create captures one Provider for each. Each get call resolves all seven
 * and forwards them to newInstance, which calls the constructor with the same parameter order. The
 * factory keeps only those providers, so separate get calls share whatever the bindings' scopes
 * share and nothing more.
 */
package fr.galrotec.feature.account.management.viewmodel;

import com.calvevel.account.repository.authentication.AuthConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.BonjourSyncAfterLoginUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker;
import fr.galrotec.library.core.manager.NetworkManager;

/**
 * Marks that at least one of the seven dependencies is requested under the BonjourAppAuth
 * qualifier, so a binding with that qualifier must exist in the graph.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourAuthenticationViewModel_Factory implements Factory<BonjourAuthenticationViewModel> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<BonjourSyncAfterLoginUseCase> bonjourSyncAfterLoginUseCaseProvider;

  private final Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider;

  /**
   * Holds a Provider<AuthConfigurationProvider>. Each get yields an AuthConfigurationProvider
   * object, which is what the view model constructor receives.
   */
  private final Provider<AuthConfigurationProvider> authConfigurationProvider;

  private final Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider;

  /**
   * Reachable only through create; the seven providers are kept as given, without validation.
   */
  private BonjourAuthenticationViewModel_Factory(
      Provider<NetworkManager> networkManagerProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<BonjourSyncAfterLoginUseCase> bonjourSyncAfterLoginUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.bonjourSyncAfterLoginUseCaseProvider = bonjourSyncAfterLoginUseCaseProvider;
    this.appAuthRefreshTokenUseCaseProvider = appAuthRefreshTokenUseCaseProvider;
    this.authConfigurationProvider = authConfigurationProvider;
    this.accountAuthenticationTrackerProvider = accountAuthenticationTrackerProvider;
  }

  @Override
  public BonjourAuthenticationViewModel get() {
    // Resolution order is network manager, login state, login, sync, refresh, configuration, then
    // tracker. If a provider throws, the exception propagates and no view model is built.
    return newInstance(networkManagerProvider.get(), isLoggedUseCaseProvider.get(), appAuthLoginUseCaseProvider.get(), bonjourSyncAfterLoginUseCaseProvider.get(), appAuthRefreshTokenUseCaseProvider.get(), authConfigurationProvider.get(), accountAuthenticationTrackerProvider.get());
  }

  /**
   * Static wiring point the component calls once with all seven providers, in the same order as
   * the constructor.
   */
  public static BonjourAuthenticationViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<BonjourSyncAfterLoginUseCase> bonjourSyncAfterLoginUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider) {
    return new BonjourAuthenticationViewModel_Factory(networkManagerProvider, isLoggedUseCaseProvider, appAuthLoginUseCaseProvider, bonjourSyncAfterLoginUseCaseProvider, appAuthRefreshTokenUseCaseProvider, authConfigurationProvider, accountAuthenticationTrackerProvider);
  }

  /**
   * Lets a caller construct the view model from already resolved collaborators; the parameter
   * order must stay aligned with the BonjourAuthenticationViewModel constructor.
   */
  public static BonjourAuthenticationViewModel newInstance(NetworkManager networkManager,
      IsLoggedUseCase isLoggedUseCase, AppAuthLoginUseCase appAuthLoginUseCase,
      BonjourSyncAfterLoginUseCase bonjourSyncAfterLoginUseCase,
      AppAuthRefreshTokenUseCase appAuthRefreshTokenUseCase,
      AuthConfigurationProvider authConfigurationProvider,
      AccountAuthenticationTracker accountAuthenticationTracker) {
    return new BonjourAuthenticationViewModel(networkManager, isLoggedUseCase, appAuthLoginUseCase, bonjourSyncAfterLoginUseCase, appAuthRefreshTokenUseCase, authConfigurationProvider, accountAuthenticationTracker);
  }
}
