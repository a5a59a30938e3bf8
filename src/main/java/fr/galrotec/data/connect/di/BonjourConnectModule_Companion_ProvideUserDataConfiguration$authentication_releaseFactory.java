/*
 * Derives the BonjourAppAuth UserDataConfiguration from the AuthConfigurationProvider by calling
 * the module companion's provideUserDataConfiguration method. The UserDataService factory in this
 * package takes this type as an input.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.model.UserDataConfiguration;
import com.calvevel.account.repository.authentication.AuthConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is recorded as Singleton, so the owning component holds one configuration; this
 * class keeps none and recomputes it on each direct get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideUserDataConfiguration$authentication_releaseFactory implements Factory<UserDataConfiguration> {
  private final Provider<AuthConfigurationProvider> authConfigurationProvider;

  private BonjourConnectModule_Companion_ProvideUserDataConfiguration$authentication_releaseFactory(
      Provider<AuthConfigurationProvider> authConfigurationProvider) {
    this.authConfigurationProvider = authConfigurationProvider;
  }

  @Override
  public UserDataConfiguration get() {
    // The configuration provider is consulted at call time, not when the factory is created.
    return provideUserDataConfiguration$authentication_release(authConfigurationProvider.get());
  }

  /**
   * create() wraps the provider without resolving it, since the constructor is private.
   */
  public static BonjourConnectModule_Companion_ProvideUserDataConfiguration$authentication_releaseFactory create(
      Provider<AuthConfigurationProvider> authConfigurationProvider) {
    return new BonjourConnectModule_Companion_ProvideUserDataConfiguration$authentication_releaseFactory(authConfigurationProvider);
  }

  public static UserDataConfiguration provideUserDataConfiguration$authentication_release(
      AuthConfigurationProvider authConfigurationProvider) {
    // A null configuration from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideUserDataConfiguration$authentication_release(authConfigurationProvider));
  }
}
