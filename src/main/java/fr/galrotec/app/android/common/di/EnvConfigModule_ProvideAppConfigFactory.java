/*
 * Supplies the AppConfig with no inputs by forwarding to EnvConfigModule's provideAppConfig, and
 * shares one stateless factory instance through a lazily loaded holder.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  @Override
  public AppConfig get() {
    return provideAppConfig();
  }

  public static EnvConfigModule_ProvideAppConfigFactory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static AppConfig provideAppConfig() {
    // Throws a NullPointerException if the module yields no AppConfig, so injected code can rely
    // on a non-null value.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideAppConfig());
  }

  private static final class SingletonHolder2 {
    private static final EnvConfigModule_ProvideAppConfigFactory INSTANCE = new EnvConfigModule_ProvideAppConfigFactory();
  }
}
