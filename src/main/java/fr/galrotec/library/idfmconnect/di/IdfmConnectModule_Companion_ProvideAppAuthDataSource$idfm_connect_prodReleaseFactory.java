/*
 * Dagger Factory that supplies an AppAuthDataSource built from both the AuthenticationService and
 * the UserDataService. create stores the two providers. get resolves them in that order and passes
 * both to the static provide method, which forwards to the module companion and null-checks the
 * result. Nothing is cached, so each get() resolves both services and calls the companion again.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.AppAuthDataSource;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideAppAuthDataSource$idfm_connect_prodReleaseFactory implements Factory<AppAuthDataSource> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  /**
   * Private, so instances come only from create, which takes the two providers in the same order
   * as the provide method's parameters.
   */
  private IdfmConnectModule_Companion_ProvideAppAuthDataSource$idfm_connect_prodReleaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataServiceProvider = userDataServiceProvider;
  }

  @Override
  public AppAuthDataSource get() {
    return provideAppAuthDataSource$idfm_connect_prodRelease(authenticationServiceProvider.get(), userDataServiceProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideAppAuthDataSource$idfm_connect_prodReleaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    return new IdfmConnectModule_Companion_ProvideAppAuthDataSource$idfm_connect_prodReleaseFactory(authenticationServiceProvider, userDataServiceProvider);
  }

  public static AppAuthDataSource provideAppAuthDataSource$idfm_connect_prodRelease(
      AuthenticationService authenticationService, UserDataService userDataService) {
    // A null data source from the companion becomes a NullPointerException here, so it is never
    // handed to consumers such as the repository factory, which takes an AppAuthDataSource.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideAppAuthDataSource$idfm_connect_prodRelease(authenticationService, userDataService));
  }
}
