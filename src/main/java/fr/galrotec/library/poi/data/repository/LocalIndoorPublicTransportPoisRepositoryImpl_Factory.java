/*
 * Builds LocalIndoorPublicTransportPoisRepositoryImpl objects from two providers: one for the
 * coroutine context provider and one for the local public transports DAO. get() calls both
 * providers at that moment and hands the results to newInstance, which always uses new, so each
 * call builds a fresh repository. Whether the dependencies themselves are shared depends on how
 * those providers are bound. create and the public constructor set up the same two providers.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalIndoorPublicTransportPoisRepositoryImpl_Factory implements Factory<LocalIndoorPublicTransportPoisRepositoryImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider;

  public LocalIndoorPublicTransportPoisRepositoryImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localPublicTransportsDaoProvider = localPublicTransportsDaoProvider;
  }

  @Override
  public LocalIndoorPublicTransportPoisRepositoryImpl get() {
    // The two values are passed by position, so the order here and in newInstance must match the
    // repository constructor: context provider first, then DAO.
    return newInstance(coroutineContextProvider.get(), localPublicTransportsDaoProvider.get());
  }

  public static LocalIndoorPublicTransportPoisRepositoryImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    return new LocalIndoorPublicTransportPoisRepositoryImpl_Factory(coroutineContextProvider, localPublicTransportsDaoProvider);
  }

  public static LocalIndoorPublicTransportPoisRepositoryImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      LocalPublicTransportsDao localPublicTransportsDao) {
    return new LocalIndoorPublicTransportPoisRepositoryImpl(coroutineContextProvider, localPublicTransportsDao);
  }
}
