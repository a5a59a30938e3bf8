/*
 * Builds NextStopsRemoteConfigRepositoryImpl around a RemoteConfigReader. TransitDataModule binds
 * this implementation to NextStopsRemoteConfigRepository, which is the input
 * NextStopsRefreshTimeFlowImpl_Factory asks for, so refresh-time flows depend on it. No scope is
 * recorded, so each get creates a new repository.
 */
package fr.galrotec.data.transit.repositories;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NextStopsRemoteConfigRepositoryImpl_Factory implements Factory<NextStopsRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private NextStopsRemoteConfigRepositoryImpl_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public NextStopsRemoteConfigRepositoryImpl get() {
    // A reader is fetched on every call, so each new repository receives whatever instance the
    // reader's binding provides at that moment.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static NextStopsRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new NextStopsRemoteConfigRepositoryImpl_Factory(remoteConfigReaderProvider);
  }

  public static NextStopsRemoteConfigRepositoryImpl newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new NextStopsRemoteConfigRepositoryImpl(remoteConfigReader);
  }
}
