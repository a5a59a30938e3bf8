/*
 * Builds the BonjourAppAuth UserRepository from three inputs fetched on each get(): the
 * AuthenticationService, the UserDataService and the OpenIdNetwork. All three are passed to the
 * module companion's provideUserRepository method. In this package it is where the authentication
 * chain and the OpenID network chain meet, and its result feeds the AppAuthRepository factory.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork;
import com.calvevel.account.repository.user.UserRepository;
import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is unscoped, so each get() asks all three providers again and calls the module
 * method anew.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideUserRepository$authentication_releaseFactory implements Factory<UserRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  private final Provider<OpenIdNetwork> openIdNetworkProvider;

  private BonjourConnectModule_Companion_ProvideUserRepository$authentication_releaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider,
      Provider<OpenIdNetwork> openIdNetworkProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataServiceProvider = userDataServiceProvider;
    this.openIdNetworkProvider = openIdNetworkProvider;
  }

  @Override
  public UserRepository get() {
    // Providers are queried in the order authentication service, user data service, then network;
    // an exception from one stops the rest from being asked.
    return provideUserRepository$authentication_release(authenticationServiceProvider.get(), userDataServiceProvider.get(), openIdNetworkProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideUserRepository$authentication_releaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider,
      Provider<OpenIdNetwork> openIdNetworkProvider) {
    return new BonjourConnectModule_Companion_ProvideUserRepository$authentication_releaseFactory(authenticationServiceProvider, userDataServiceProvider, openIdNetworkProvider);
  }

  public static UserRepository provideUserRepository$authentication_release(
      AuthenticationService authenticationService, UserDataService userDataService,
      OpenIdNetwork openIdNetwork) {
    // A null repository from the module method makes checkNotNullFromProvides throw rather than
    // return it.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideUserRepository$authentication_release(authenticationService, userDataService, openIdNetwork));
  }
}
