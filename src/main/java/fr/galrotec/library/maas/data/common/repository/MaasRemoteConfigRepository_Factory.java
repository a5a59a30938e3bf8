/*
 * Builds MaasRemoteConfigRepository objects for Dagger from a RemoteConfigReader. create stores
 * the reader provider, and each get asks it for a reader and passes that to newInstance, which can
 * also be called directly when a reader is already at hand. The empty scope metadata marks the
 * binding as unscoped, so every get returns a new repository.
 */
package fr.galrotec.library.maas.data.common.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasRemoteConfigRepository_Factory implements Factory<MaasRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  private MaasRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public MaasRemoteConfigRepository get() {
    return newInstance(readerProvider.get());
  }

  public static MaasRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new MaasRemoteConfigRepository_Factory(readerProvider);
  }

  public static MaasRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new MaasRemoteConfigRepository(reader);
  }
}
