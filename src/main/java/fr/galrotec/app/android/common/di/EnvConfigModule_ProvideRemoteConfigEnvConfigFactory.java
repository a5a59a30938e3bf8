/*
 * Supplies RemoteConfigEnvConfig from EnvConfigModule.INSTANCE.provideRemoteConfigEnvConfig() with
 * no inputs; a null from the module makes checkNotNullFromProvides throw a NullPointerException.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.RemoteConfigEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvideRemoteConfigEnvConfigFactory implements Factory<RemoteConfigEnvConfig> {
  @Override
  public RemoteConfigEnvConfig get() {
    // get() and the static method share one path, so direct callers get the same null check.
    return provideRemoteConfigEnvConfig();
  }

  public static EnvConfigModule_ProvideRemoteConfigEnvConfigFactory create() {
    // With no fields, nothing differs between instances, so one holder-held instance serves every
    // create() call.
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigEnvConfig provideRemoteConfigEnvConfig() {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideRemoteConfigEnvConfig());
  }

  private static final class InstanceHolder {
    private static final EnvConfigModule_ProvideRemoteConfigEnvConfigFactory INSTANCE = new EnvConfigModule_ProvideRemoteConfigEnvConfigFactory();
  }
}
