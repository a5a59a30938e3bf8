/*
 * Produces the UserRepository by delegating to getAppAuthUserRepository on
 * IdfmConnectModule.Companion with four inputs: the authentication and user-data services, the
 * AppAuthConfig and an OpenIdNetwork. The OpenIdNetwork comes from the network factory in this
 * package, which wraps the OpenIdApi, so asking for a repository can pull that whole chain into
 * being. A null result from the module method is rejected rather than passed on.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.config.AppAuthConfig;
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork;
import com.calvevel.account.repository.user.UserRepository;
import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the other IdfmConnectModule factories shown, this one records no scope, and get builds a
 * new repository each time. Callers reached directly through this factory therefore do not share
 * one repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IdfmConnectModule_Companion_GetAppAuthUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  private final Provider<AppAuthConfig> appAuthConfigProvider;

  private final Provider<OpenIdNetwork> openIdNetworkProvider;

  public IdfmConnectModule_Companion_GetAppAuthUserRepositoryFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider,
      Provider<AppAuthConfig> appAuthConfigProvider,
      Provider<OpenIdNetwork> openIdNetworkProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataServiceProvider = userDataServiceProvider;
    this.appAuthConfigProvider = appAuthConfigProvider;
    this.openIdNetworkProvider = openIdNetworkProvider;
  }

  @Override
  public UserRepository get() {
    // All four providers are queried on every call, in parameter order, before the module method
    // runs.
    return getAppAuthUserRepository(authenticationServiceProvider.get(), userDataServiceProvider.get(), appAuthConfigProvider.get(), openIdNetworkProvider.get());
  }

  public static IdfmConnectModule_Companion_GetAppAuthUserRepositoryFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider,
      Provider<AppAuthConfig> appAuthConfigProvider,
      Provider<OpenIdNetwork> openIdNetworkProvider) {
    return new IdfmConnectModule_Companion_GetAppAuthUserRepositoryFactory(authenticationServiceProvider, userDataServiceProvider, appAuthConfigProvider, openIdNetworkProvider);
  }

  public static UserRepository getAppAuthUserRepository(
      AuthenticationService authenticationService, UserDataService userDataService,
      AppAuthConfig appAuthConfig, OpenIdNetwork openIdNetwork) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // missing repository fails here instead of at first use.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.getAppAuthUserRepository(authenticationService, userDataService, appAuthConfig, openIdNetwork));
  }
}
