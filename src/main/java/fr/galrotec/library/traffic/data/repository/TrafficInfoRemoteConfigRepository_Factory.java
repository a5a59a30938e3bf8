/*
 * Creates TrafficInfoRemoteConfigRepository objects from a RemoteConfigReader provider: get()
 * resolves the reader and newInstance forwards it to the constructor.
 */
package fr.galrotec.library.traffic.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

import javax.inject.Provider;

/**
 * The binding is unscoped, so nothing is cached here. Each get() call yields a separate
 * repository, even when the reader passed in is the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficInfoRemoteConfigRepository_Factory implements Factory<TrafficInfoRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  public TrafficInfoRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public TrafficInfoRemoteConfigRepository get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static TrafficInfoRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new TrafficInfoRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  /**
   * This takes a reader already resolved, so a repository can be built without any provider.
   */
  public static TrafficInfoRemoteConfigRepository newInstance(RemoteConfigReader remoteConfigReader) {
    return new TrafficInfoRemoteConfigRepository(remoteConfigReader);
  }
}
