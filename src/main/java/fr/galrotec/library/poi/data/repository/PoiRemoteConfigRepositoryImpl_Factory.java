/*
 * Builds PoiRemoteConfigRepositoryImpl around a RemoteConfigReader taken from its provider; create
 * stores the provider and newInstance calls the constructor.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

/**
 * The Singleton scope metadata tells the component to wrap this factory in a caching provider, so
 * get itself runs once per component and every consumer receives the same repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PoiRemoteConfigRepositoryImpl_Factory implements Factory<PoiRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> readerProvider;

  private PoiRemoteConfigRepositoryImpl_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public PoiRemoteConfigRepositoryImpl get() {
    return newInstance(readerProvider.get());
  }

  public static PoiRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new PoiRemoteConfigRepositoryImpl_Factory(readerProvider);
  }

  public static PoiRemoteConfigRepositoryImpl newInstance(RemoteConfigReader reader) {
    return new PoiRemoteConfigRepositoryImpl(reader);
  }
}
