/*
 * Supplies the MapixEnvConfig binding, which EnvConfigModule builds without inputs. create returns
 * the one factory held by InstanceHolder. get calls the static provideMapixEnvConfig, which throws
 * a NullPointerException instead of returning null.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.mapix.MapixEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideMapixEnvConfigFactory
    implements Factory<MapixEnvConfig> {
  @Override
  public MapixEnvConfig get() {
    return provideMapixEnvConfig();
  }

  public static EnvConfigModule_ProvideMapixEnvConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static MapixEnvConfig provideMapixEnvConfig() {
    return Preconditions.checkNotNullFromProvides(
        EnvConfigModule.INSTANCE.provideMapixEnvConfig());
  }

  /**
   * The holder class is initialized on the first getInstance call, so INSTANCE is created once and
   * shared.
   */
  private static final class InstanceHolder {
    private static final EnvConfigModule_ProvideMapixEnvConfigFactory INSTANCE =
        new EnvConfigModule_ProvideMapixEnvConfigFactory();

    static EnvConfigModule_ProvideMapixEnvConfigFactory getInstance() {
      return INSTANCE;
    }
  }
}
