/*
 * Builds AppAuthDataSource objects by pulling an AuthenticationService and a UserDataService from
 * their providers and handing both to the constructor. The component calls create once with the
 * two providers, then calls get whenever it needs an instance. Code that already holds both
 * services can call newInstance and skip the providers.
 */
package fr.galrotec.library.idfmconnect.datasource;

import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; get caches nothing, so sharing one instance depends
 * on whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppAuthDataSource_Factory implements Factory<AppAuthDataSource> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  public AppAuthDataSource_Factory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataServiceProvider = userDataServiceProvider;
  }

  @Override
  public AppAuthDataSource get() {
    // Each call asks both providers afresh, authentication service first, and returns a new data
    // source.
    return newInstance(authenticationServiceProvider.get(), userDataServiceProvider.get());
  }

  public static AppAuthDataSource_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider) {
    return new AppAuthDataSource_Factory(authenticationServiceProvider, userDataServiceProvider);
  }

  public static AppAuthDataSource newInstance(AuthenticationService authenticationService,
      UserDataService userDataService) {
    return new AppAuthDataSource(authenticationService, userDataService);
  }
}
