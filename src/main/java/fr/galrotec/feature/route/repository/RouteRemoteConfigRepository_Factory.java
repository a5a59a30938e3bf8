/*
 * Builds RouteRemoteConfigRepository around a RemoteConfigReader. On every call, get resolves the
 * reader provider and hands the reader to newInstance. Since no scope is recorded, each call
 * returns a new repository, while the reader itself is shared only if its own binding is scoped.
 */
package fr.galrotec.feature.route.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteRemoteConfigRepository_Factory implements Factory<RouteRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  public RouteRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public RouteRemoteConfigRepository get() {
    return newInstance(readerProvider.get());
  }

  public static RouteRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new RouteRemoteConfigRepository_Factory(readerProvider);
  }

  /**
   * A plain constructor call, used by get and also open to callers that already hold a reader.
   */
  public static RouteRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new RouteRemoteConfigRepository(reader);
  }
}
