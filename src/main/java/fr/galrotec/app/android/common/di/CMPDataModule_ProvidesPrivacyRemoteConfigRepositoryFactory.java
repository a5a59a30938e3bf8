/*
 * Supplies the PrivacyConfigRepository interface through providesPrivacyRemoteConfigRepository on
 * the CMPDataModule singleton object, fed with a RemoteConfigReader resolved from the provider.
 * get and the static helper take the same route, and the helper serves callers that already hold a
 * reader. No scope is recorded, so each get goes back to the module.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.privacy.data.repository.PrivacyConfigRepository;
import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CMPDataModule_ProvidesPrivacyRemoteConfigRepositoryFactory implements Factory<PrivacyConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private CMPDataModule_ProvidesPrivacyRemoteConfigRepositoryFactory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public PrivacyConfigRepository get() {
    return providesPrivacyRemoteConfigRepository(remoteConfigReaderProvider.get());
  }

  public static CMPDataModule_ProvidesPrivacyRemoteConfigRepositoryFactory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new CMPDataModule_ProvidesPrivacyRemoteConfigRepositoryFactory(remoteConfigReaderProvider);
  }

  public static PrivacyConfigRepository providesPrivacyRemoteConfigRepository(
      RemoteConfigReader remoteConfigReader) {
    // A null from the module method surfaces here as a NullPointerException rather than reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(CMPDataModule.INSTANCE.providesPrivacyRemoteConfigRepository(remoteConfigReader));
  }
}
