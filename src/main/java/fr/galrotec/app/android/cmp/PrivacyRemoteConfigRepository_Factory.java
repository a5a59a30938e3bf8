/*
 * Creates PrivacyRemoteConfigRepository objects, each wrapping a RemoteConfigReader taken from the
 * injected provider when get runs. create wires the provider in, and newInstance does the
 * constructor call that get uses. No scope is recorded, so each get yields a new repository.
 */
package fr.galrotec.app.android.cmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyRemoteConfigRepository_Factory implements Factory<PrivacyRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private PrivacyRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public PrivacyRemoteConfigRepository get() {
    // The reader is looked up per call, so the reader binding's own scope decides whether
    // repositories share one reader.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static PrivacyRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new PrivacyRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  public static PrivacyRemoteConfigRepository newInstance(RemoteConfigReader remoteConfigReader) {
    return new PrivacyRemoteConfigRepository(remoteConfigReader);
  }
}
