/*
 * Builds NextStopsRemoteConfigRepositoryImpl instances for Dagger from a single RemoteConfigReader
 * dependency. get pulls a reader from the stored provider and passes it to newInstance, which
 * calls the constructor, so each call yields a new repository. The scope metadata names no scope,
 * and nothing is cached at this level.
 */
package fr.galrotec.feature.nextstops.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NextStopsRemoteConfigRepositoryImpl_Factory implements Factory<NextStopsRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> readerProvider;

  public NextStopsRemoteConfigRepositoryImpl_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public NextStopsRemoteConfigRepositoryImpl get() {
    // The provider is queried on every call, so whether readers are shared depends on how that
    // provider is bound.
    return newInstance(readerProvider.get());
  }

  public static NextStopsRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new NextStopsRemoteConfigRepositoryImpl_Factory(readerProvider);
  }

  public static NextStopsRemoteConfigRepositoryImpl newInstance(RemoteConfigReader reader) {
    return new NextStopsRemoteConfigRepositoryImpl(reader);
  }
}
