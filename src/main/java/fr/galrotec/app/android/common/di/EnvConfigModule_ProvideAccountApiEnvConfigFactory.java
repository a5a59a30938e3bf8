/*
 * Supplies the AccountApiEnvConfig binding from EnvConfigModule, which needs no inputs. create
 * hands back the single factory held by InstanceHolder. get delegates to the static
 * provideAccountApiEnvConfig, which throws a NullPointerException if the module returns null.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.api.account.AccountApiEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideAccountApiEnvConfigFactory
    implements Factory<AccountApiEnvConfig> {
  @Override
  public AccountApiEnvConfig get() {
    return provideAccountApiEnvConfig();
  }

  public static EnvConfigModule_ProvideAccountApiEnvConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static AccountApiEnvConfig provideAccountApiEnvConfig() {
    return Preconditions.checkNotNullFromProvides(
        EnvConfigModule.INSTANCE.provideAccountApiEnvConfig());
  }

  /**
   * Lazy holder: INSTANCE is built on the first getInstance call and shared by all later create
   * calls.
   */
  private static final class InstanceHolder {
    private static final EnvConfigModule_ProvideAccountApiEnvConfigFactory INSTANCE =
        new EnvConfigModule_ProvideAccountApiEnvConfigFactory();

    static EnvConfigModule_ProvideAccountApiEnvConfigFactory getInstance() {
      return INSTANCE;
    }
  }
}
