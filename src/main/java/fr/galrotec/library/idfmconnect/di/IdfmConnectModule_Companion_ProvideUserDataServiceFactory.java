/*
 * Builds the IdfmAppAuth UserDataService from an AuthenticationService and the
 * UserDataConfiguration made by the configuration factory beside it, delegating to
 * IdfmConnectModule.Companion.provideUserDataService. The user repository factory also takes an
 * AuthenticationService through its own provider, together with the service made here. The
 * recorded scope is Singleton, but the factory keeps no state beyond its two providers.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.model.UserDataConfiguration;
import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideUserDataServiceFactory implements Factory<UserDataService> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataConfiguration> userDataConfigurationProvider;

  private IdfmConnectModule_Companion_ProvideUserDataServiceFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataConfiguration> userDataConfigurationProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataConfigurationProvider = userDataConfigurationProvider;
  }

  @Override
  public UserDataService get() {
    // Resolves the authentication service before the configuration. Both are fetched on every
    // call, and the module method runs each time.
    return provideUserDataService(authenticationServiceProvider.get(), userDataConfigurationProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideUserDataServiceFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataConfiguration> userDataConfigurationProvider) {
    return new IdfmConnectModule_Companion_ProvideUserDataServiceFactory(authenticationServiceProvider, userDataConfigurationProvider);
  }

  public static UserDataService provideUserDataService(
      AuthenticationService authenticationService, UserDataConfiguration userDataConfiguration) {
    // checkNotNullFromProvides turns a null return into a NullPointerException at the point of
    // provision.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideUserDataService(authenticationService, userDataConfiguration));
  }
}
