/*
 * Produces the BonjourAppAuth AppAuthDataSource by combining an AuthenticationService and a
 * UserDataService in the module companion's provideAppAuthDataSource method. Each input comes from
 * its own provider. The AppAuthRepository factory in this package takes this binding as its first
 * input.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.AppAuthDataSource;

/**
 * No scope is recorded, so each request gets whatever the module method returns on that call; this
 * class keeps no instance.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideAppAuthDataSource$authentication_releaseFactory implements Factory<AppAuthDataSource> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  private BonjourConnectModule_Companion_ProvideAppAuthDataSource$authentication_releaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataServiceProvider = userDataServiceProvider;
  }

  @Override
  public AppAuthDataSource get() {
    // Java evaluates arguments left to right, so the authentication service is resolved before the
    // user data service. If the first provider throws, the second is never asked.
    return provideAppAuthDataSource$authentication_release(authenticationServiceProvider.get(), userDataServiceProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideAppAuthDataSource$authentication_releaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    return new BonjourConnectModule_Companion_ProvideAppAuthDataSource$authentication_releaseFactory(authenticationServiceProvider, userDataServiceProvider);
  }

  public static AppAuthDataSource provideAppAuthDataSource$authentication_release(
      AuthenticationService authenticationService, UserDataService userDataService) {
    // Returns the module's value unchanged unless it is null, in which case
    // checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideAppAuthDataSource$authentication_release(authenticationService, userDataService));
  }
}
