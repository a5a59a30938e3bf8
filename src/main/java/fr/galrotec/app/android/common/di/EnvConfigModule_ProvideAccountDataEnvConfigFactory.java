/*
 * Supplies the AccountDataEnvConfig from EnvConfigModule without any inputs. The factory holds no
 * state, so create() returns one shared instance kept in a lazily loaded holder class, and get()
 * simply forwards to the static provideAccountDataEnvConfig.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.api.account.AccountDataEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideAccountDataEnvConfigFactory implements Factory<AccountDataEnvConfig> {
  @Override
  public AccountDataEnvConfig get() {
    return provideAccountDataEnvConfig();
  }

  public static EnvConfigModule_ProvideAccountDataEnvConfigFactory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static AccountDataEnvConfig provideAccountDataEnvConfig() {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideAccountDataEnvConfig());
  }

  /**
   * The holder class is initialised, and its instance built, only on the first create() call, and
   * the JVM makes that class initialisation thread-safe.
   */
  private static final class SingletonHolder2 {
    private static final EnvConfigModule_ProvideAccountDataEnvConfigFactory INSTANCE = new EnvConfigModule_ProvideAccountDataEnvConfigFactory();
  }
}
