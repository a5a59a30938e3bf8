/*
 * Derives the IdfmAppAuth UserDataConfiguration from an AuthConfigurationProvider by delegating to
 * IdfmConnectModule.Companion.provideUserDataConfiguration. The result is the second input of the
 * UserDataService factory in this package.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.model.UserDataConfiguration;
import com.calvevel.account.repository.authentication.AuthConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded as metadata only. The factory holds no cached value, so every get() calls
 * the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideUserDataConfigurationFactory implements Factory<UserDataConfiguration> {
  private final Provider<AuthConfigurationProvider> authConfigurationProvider;

  private IdfmConnectModule_Companion_ProvideUserDataConfigurationFactory(
      Provider<AuthConfigurationProvider> authConfigurationProvider) {
    this.authConfigurationProvider = authConfigurationProvider;
  }

  @Override
  public UserDataConfiguration get() {
    // Pulls the AuthConfigurationProvider at call time. If that provider throws, this call fails
    // before any configuration is built.
    return provideUserDataConfiguration(authConfigurationProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideUserDataConfigurationFactory create(
      Provider<AuthConfigurationProvider> authConfigurationProvider) {
    return new IdfmConnectModule_Companion_ProvideUserDataConfigurationFactory(authConfigurationProvider);
  }

  public static UserDataConfiguration provideUserDataConfiguration(
      AuthConfigurationProvider authConfigurationProvider) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideUserDataConfiguration(authConfigurationProvider));
  }
}
