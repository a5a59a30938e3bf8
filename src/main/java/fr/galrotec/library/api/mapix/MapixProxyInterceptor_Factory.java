/*
 * Dagger factory that creates a MapixProxyInterceptor from a MapixEnvConfig. The Singleton scope
 * metadata tells the component to reuse one interceptor, while get() itself builds a new one on
 * each call.
 */
package fr.galrotec.library.api.mapix;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapixProxyInterceptor_Factory implements Factory<MapixProxyInterceptor> {
  private final Provider<MapixEnvConfig> envConfigProvider;

  public MapixProxyInterceptor_Factory(Provider<MapixEnvConfig> envConfigProvider) {
    this.envConfigProvider = envConfigProvider;
  }

  @Override
  public MapixProxyInterceptor get() {
    // The env config is read at call time, so the interceptor is built with whatever
    // MapixEnvConfig the component provides then.
    return newInstance(envConfigProvider.get());
  }

  public static MapixProxyInterceptor_Factory create(
      Provider<MapixEnvConfig> envConfigProvider) {
    return new MapixProxyInterceptor_Factory(envConfigProvider);
  }

  public static MapixProxyInterceptor newInstance(MapixEnvConfig envConfig) {
    return new MapixProxyInterceptor(envConfig);
  }
}
