/*
 * Produces the BonjourAppAuth UserDataService from an AuthenticationService and a
 * UserDataConfiguration through the module companion's provideUserDataService method. Its output
 * type is an input to both the AppAuthDataSource and UserRepository factories in this package.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.model.UserDataConfiguration;
import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each get() calls the module method again and this class keeps no
 * instance.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideUserDataService$authentication_releaseFactory implements Factory<UserDataService> {
  /**
   * Both inputs stay as providers so they are looked up on every get() rather than captured once.
   */
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataConfiguration> userDataConfigurationProvider;

  private BonjourConnectModule_Companion_ProvideUserDataService$authentication_releaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataConfiguration> userDataConfigurationProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataConfigurationProvider = userDataConfigurationProvider;
  }

  @Override
  public UserDataService get() {
    // The authentication service is resolved before the configuration because Java evaluates
    // arguments left to right.
    return provideUserDataService$authentication_release(authenticationServiceProvider.get(), userDataConfigurationProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideUserDataService$authentication_releaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataConfiguration> userDataConfigurationProvider) {
    return new BonjourConnectModule_Companion_ProvideUserDataService$authentication_releaseFactory(authenticationServiceProvider, userDataConfigurationProvider);
  }

  public static UserDataService provideUserDataService$authentication_release(
      AuthenticationService authenticationService, UserDataConfiguration userDataConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideUserDataService$authentication_release(authenticationService, userDataConfiguration));
  }
}
