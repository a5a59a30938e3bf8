/*
 * Produces ItinerariesRemoteConfigRepositoryImpl objects whose only dependency is a
 * RemoteConfigReader. create wraps the reader's provider, and get pulls a reader from it and
 * passes it to newInstance.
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
public final class ItinerariesRemoteConfigRepositoryImpl_Factory implements Factory<ItinerariesRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private ItinerariesRemoteConfigRepositoryImpl_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  // Nothing is cached. Each call asks the provider again and builds a separate repository around
  // the reader it returns.
  @Override
  public ItinerariesRemoteConfigRepositoryImpl get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static ItinerariesRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new ItinerariesRemoteConfigRepositoryImpl_Factory(remoteConfigReaderProvider);
  }

  // Static path that skips providers, for code that already holds a reader and wants to build the
  // repository directly.
  public static ItinerariesRemoteConfigRepositoryImpl newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new ItinerariesRemoteConfigRepositoryImpl(remoteConfigReader);
  }
}
