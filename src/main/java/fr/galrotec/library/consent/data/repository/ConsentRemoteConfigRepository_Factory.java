/*
 * Builds ConsentRemoteConfigRepository from a single RemoteConfigReader. create() wraps the
 * reader's provider, and get() resolves it and passes it to newInstance(), which calls the
 * constructor.
 */
package fr.galrotec.library.consent.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentRemoteConfigRepository_Factory implements Factory<ConsentRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private ConsentRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public ConsentRemoteConfigRepository get() {
    // The reader is fetched from its provider on every call, and a new repository wraps it each
    // time. Whether the reader itself is shared depends on its binding.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static ConsentRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new ConsentRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  public static ConsentRemoteConfigRepository newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new ConsentRemoteConfigRepository(remoteConfigReader);
  }
}
