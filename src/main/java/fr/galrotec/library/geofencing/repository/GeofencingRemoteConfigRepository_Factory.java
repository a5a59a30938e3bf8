/*
 * Dagger Factory that wraps a RemoteConfigReader in a GeofencingRemoteConfigRepository; because
 * neither a scope nor a qualifier is declared, get() resolves the reader and constructs a new
 * repository on every call.
 */
package fr.galrotec.library.geofencing.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeofencingRemoteConfigRepository_Factory implements Factory<GeofencingRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private GeofencingRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public GeofencingRemoteConfigRepository get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static GeofencingRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new GeofencingRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  /**
   * Calls the constructor directly, so neither the result nor the reader passed in is
   * null-checked.
   */
  public static GeofencingRemoteConfigRepository newInstance(RemoteConfigReader remoteConfigReader) {
    return new GeofencingRemoteConfigRepository(remoteConfigReader);
  }
}
