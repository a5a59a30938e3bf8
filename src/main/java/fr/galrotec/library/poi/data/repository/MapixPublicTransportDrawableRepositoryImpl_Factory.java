/*
 * Creates MapixPublicTransportDrawableRepositoryImpl objects from three dependencies: a
 * CoroutineContextProvider, an IconRepository and a LocalPublicTransportsDao. The factory keeps
 * one provider per dependency. get() asks each provider once, in that order, and passes the three
 * values to newInstance, which calls the constructor with the same argument order. Each get()
 * therefore yields a new repository object. create offers the same setup as the constructor for
 * code that already has the providers.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.design.repository.IconRepository;
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapixPublicTransportDrawableRepositoryImpl_Factory implements Factory<MapixPublicTransportDrawableRepositoryImpl> {
  /**
   * All three providers are stored as given, and none of them is called until get() runs.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider;

  public MapixPublicTransportDrawableRepositoryImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.localPublicTransportsDaoProvider = localPublicTransportsDaoProvider;
  }

  @Override
  public MapixPublicTransportDrawableRepositoryImpl get() {
    return newInstance(coroutineContextProvider.get(), iconRepositoryProvider.get(), localPublicTransportsDaoProvider.get());
  }

  public static MapixPublicTransportDrawableRepositoryImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    return new MapixPublicTransportDrawableRepositoryImpl_Factory(coroutineContextProvider, iconRepositoryProvider, localPublicTransportsDaoProvider);
  }

  /**
   * This method is static, so a caller holding the concrete dependencies can build the repository
   * without any provider.
   */
  public static MapixPublicTransportDrawableRepositoryImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, IconRepository iconRepository,
      LocalPublicTransportsDao localPublicTransportsDao) {
    return new MapixPublicTransportDrawableRepositoryImpl(coroutineContextProvider, iconRepository, localPublicTransportsDao);
  }
}
