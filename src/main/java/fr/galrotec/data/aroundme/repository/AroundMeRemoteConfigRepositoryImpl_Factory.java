/*
 * Produces AroundMeRemoteConfigRepositoryImpl objects for Dagger from a RemoteConfigReader.
 * create() and the constructor only keep the provider. get() resolves it and forwards the reader
 * to newInstance(), which builds a new repository each time. newInstance() can also be called
 * directly with a ready reader, skipping the provider entirely.
 */
package fr.galrotec.data.aroundme.repository;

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
public final class AroundMeRemoteConfigRepositoryImpl_Factory implements Factory<AroundMeRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  public AroundMeRemoteConfigRepositoryImpl_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public AroundMeRemoteConfigRepositoryImpl get() {
    // Each call yields a new repository. Whether the reader inside it is shared with other objects
    // depends on how its provider is bound.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static AroundMeRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new AroundMeRemoteConfigRepositoryImpl_Factory(remoteConfigReaderProvider);
  }

  public static AroundMeRemoteConfigRepositoryImpl newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new AroundMeRemoteConfigRepositoryImpl(remoteConfigReader);
  }
}
