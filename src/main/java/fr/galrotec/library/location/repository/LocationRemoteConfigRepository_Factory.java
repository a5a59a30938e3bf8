/*
 * Supplies LocationRemoteConfigRepository instances to dependency injection by taking a
 * RemoteConfigReader from the stored provider and passing it to the constructor. Callers obtain
 * the factory through create and then call get for each instance. newInstance builds one directly
 * from a reader already in hand.
 */
package fr.galrotec.library.location.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationRemoteConfigRepository_Factory implements Factory<LocationRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  private LocationRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public LocationRemoteConfigRepository get() {
    // Nothing is cached here: each call asks the provider for a reader and constructs a new
    // repository.
    return newInstance(readerProvider.get());
  }

  public static LocationRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new LocationRemoteConfigRepository_Factory(readerProvider);
  }

  public static LocationRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new LocationRemoteConfigRepository(reader);
  }
}
