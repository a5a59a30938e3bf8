/*
 * Supplies AppAuthDataSourceImpl to Dagger from two providers, one for AuthenticationService and
 * one for UserDataService. get resolves both, authentication service first, and passes them to
 * newInstance in that order, matching the constructor's parameter order; a new data source is
 * built on every get.
 */
package fr.galrotec.data.connect.datasource;

import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppAuthDataSourceImpl_Factory implements Factory<AppAuthDataSourceImpl> {
  /**
   * create and the private constructor take the two providers in the same order as these fields
   * are declared.
   */
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  private AppAuthDataSourceImpl_Factory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataServiceProvider = userDataServiceProvider;
  }

  @Override
  public AppAuthDataSourceImpl get() {
    // Java evaluates the arguments left to right, so if the authentication provider throws, the
    // user data provider is never asked.
    return newInstance(authenticationServiceProvider.get(), userDataServiceProvider.get());
  }

  public static AppAuthDataSourceImpl_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    return new AppAuthDataSourceImpl_Factory(authenticationServiceProvider, userDataServiceProvider);
  }

  public static AppAuthDataSourceImpl newInstance(AuthenticationService authenticationService,
      UserDataService userDataService) {
    return new AppAuthDataSourceImpl(authenticationService, userDataService);
  }
}
