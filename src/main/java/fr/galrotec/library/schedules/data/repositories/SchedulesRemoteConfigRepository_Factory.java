/*
 * Builds SchedulesRemoteConfigRepository objects from a RemoteConfigReader provider: get()
 * resolves the reader and hands it to newInstance, which calls the constructor.
 */
package fr.galrotec.library.schedules.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

import javax.inject.Provider;

/**
 * Records singleton scope for this binding, yet the factory itself holds no instance. Every get()
 * call still constructs a new repository, so keeping a single copy depends on whatever wraps this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SchedulesRemoteConfigRepository_Factory implements Factory<SchedulesRemoteConfigRepository> {
  // Resolved lazily at get() time rather than when the factory is built.
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  public SchedulesRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public SchedulesRemoteConfigRepository get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static SchedulesRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new SchedulesRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  public static SchedulesRemoteConfigRepository newInstance(RemoteConfigReader remoteConfigReader) {
    return new SchedulesRemoteConfigRepository(remoteConfigReader);
  }
}
