/*
 * Supplies the TrustCommanderEnvConfig binding from EnvConfigModule with no inputs. create always
 * returns the single factory in InstanceHolder. get forwards to the static
 * provideTrustCommanderConfig, whose null check turns a null config into a NullPointerException.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.cmp.util.TrustCommanderEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideTrustCommanderConfigFactory
    implements Factory<TrustCommanderEnvConfig> {
  @Override
  public TrustCommanderEnvConfig get() {
    return provideTrustCommanderConfig();
  }

  public static EnvConfigModule_ProvideTrustCommanderConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Can be called directly when no factory object is needed; it makes the same null-checked module
   * call that get uses.
   */
  public static TrustCommanderEnvConfig provideTrustCommanderConfig() {
    return Preconditions.checkNotNullFromProvides(
        EnvConfigModule.INSTANCE.provideTrustCommanderConfig());
  }

  private static final class InstanceHolder {
    private static final EnvConfigModule_ProvideTrustCommanderConfigFactory INSTANCE =
        new EnvConfigModule_ProvideTrustCommanderConfigFactory();

    static EnvConfigModule_ProvideTrustCommanderConfigFactory getInstance() {
      return INSTANCE;
    }
  }
}
