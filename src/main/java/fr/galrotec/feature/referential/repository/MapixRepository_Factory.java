/*
 * Creates MapixRepository from a MapixWS and a MapixEnvConfig, each taken from its provider when
 * get runs. The singleton scope means one repository per component, which
 * ReferentialDownloadTask_Factory then receives through its own provider.
 */
package fr.galrotec.feature.referential.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.mapix.MapixEnvConfig;
import fr.galrotec.library.api.mapix.MapixWS;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapixRepository_Factory implements Factory<MapixRepository> {
  private final Provider<MapixWS> wsProvider;

  private final Provider<MapixEnvConfig> configProvider;

  public MapixRepository_Factory(Provider<MapixWS> wsProvider,
      Provider<MapixEnvConfig> configProvider) {
    this.wsProvider = wsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MapixRepository get() {
    // ws is read before config, and neither provider is touched until get is called, so create
    // only stores references.
    return newInstance(wsProvider.get(), configProvider.get());
  }

  public static MapixRepository_Factory create(Provider<MapixWS> wsProvider,
      Provider<MapixEnvConfig> configProvider) {
    return new MapixRepository_Factory(wsProvider, configProvider);
  }

  public static MapixRepository newInstance(MapixWS ws, MapixEnvConfig config) {
    return new MapixRepository(ws, config);
  }
}
