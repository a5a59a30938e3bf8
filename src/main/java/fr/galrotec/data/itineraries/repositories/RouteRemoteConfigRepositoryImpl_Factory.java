/*
 * Produces RouteRemoteConfigRepositoryImpl objects whose only dependency is a RemoteConfigReader.
 * create wraps the reader's provider, and get pulls a reader from it and passes it to newInstance.
 */
package fr.galrotec.data.itineraries.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteRemoteConfigRepositoryImpl_Factory implements Factory<RouteRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private RouteRemoteConfigRepositoryImpl_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  // Nothing is cached. Each call asks the provider again and constructs a separate repository
  // around the returned reader.
  @Override
  public RouteRemoteConfigRepositoryImpl get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static RouteRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new RouteRemoteConfigRepositoryImpl_Factory(remoteConfigReaderProvider);
  }

  // Static path for code that already holds a reader. It builds the repository directly, without
  // any provider.
  public static RouteRemoteConfigRepositoryImpl newInstance(RemoteConfigReader remoteConfigReader) {
    return new RouteRemoteConfigRepositoryImpl(remoteConfigReader);
  }
}
