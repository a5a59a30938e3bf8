/*
 * Builds BffNetworkOverrideInterceptor instances for dependency injection from a provider of
 * BffEnvConfig. Nothing is scoped or cached here, so each get() asks the provider for a config and
 * constructs a fresh interceptor around it.
 */
package fr.galrotec.library.api.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BffNetworkOverrideInterceptor_Factory implements Factory<BffNetworkOverrideInterceptor> {
  private final Provider<BffEnvConfig> envConfigProvider;

  private BffNetworkOverrideInterceptor_Factory(Provider<BffEnvConfig> envConfigProvider) {
    this.envConfigProvider = envConfigProvider;
  }

  @Override
  public BffNetworkOverrideInterceptor get() {
    // The config is fetched when get() runs, not when the factory is created, so the new
    // interceptor receives whatever the provider returns at that moment.
    return newInstance(envConfigProvider.get());
  }

  public static BffNetworkOverrideInterceptor_Factory create(
      Provider<BffEnvConfig> envConfigProvider) {
    return new BffNetworkOverrideInterceptor_Factory(envConfigProvider);
  }

  public static BffNetworkOverrideInterceptor newInstance(BffEnvConfig envConfig) {
    return new BffNetworkOverrideInterceptor(envConfig);
  }
}
