/*
 * Supplies the AccountMenuEnvConfig, which needs no dependencies, by forwarding get() to
 * EnvConfigModule through the static provideAccountMenuEnvConfig, while create() hands back a
 * single stateless instance.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.account.menu.di.AccountMenuEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideAccountMenuEnvConfigFactory implements Factory<AccountMenuEnvConfig> {
  @Override
  public AccountMenuEnvConfig get() {
    return provideAccountMenuEnvConfig();
  }

  public static EnvConfigModule_ProvideAccountMenuEnvConfigFactory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static AccountMenuEnvConfig provideAccountMenuEnvConfig() {
    // A null config from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideAccountMenuEnvConfig());
  }

  private static final class SingletonHolder2 {
    /**
     * Built once, on first access to the holder class.
     */
    private static final EnvConfigModule_ProvideAccountMenuEnvConfigFactory INSTANCE = new EnvConfigModule_ProvideAccountMenuEnvConfigFactory();
  }
}
