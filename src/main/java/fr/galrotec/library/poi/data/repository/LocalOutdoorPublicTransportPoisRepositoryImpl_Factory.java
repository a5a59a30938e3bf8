/*
 * Supplies LocalOutdoorPublicTransportPoisRepositoryImpl instances. It stores a provider for the
 * CoroutineContextProvider and one for the LocalPublicTransportsDao. On every get() it reads one
 * value from each and calls newInstance. Because newInstance always uses new, no repository is
 * cached here. Any sharing of the coroutine context or the DAO comes from the providers passed
 * into create or the constructor.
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
public final class LocalOutdoorPublicTransportPoisRepositoryImpl_Factory implements Factory<LocalOutdoorPublicTransportPoisRepositoryImpl> {
  /**
   * Both fields are kept as providers, so nothing is resolved until get() is called.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider;

  public LocalOutdoorPublicTransportPoisRepositoryImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localPublicTransportsDaoProvider = localPublicTransportsDaoProvider;
  }

  @Override
  public LocalOutdoorPublicTransportPoisRepositoryImpl get() {
    // The context is fetched before the DAO, and both are passed to the constructor by position in
    // that order.
    return newInstance(coroutineContextProvider.get(), localPublicTransportsDaoProvider.get());
  }

  public static LocalOutdoorPublicTransportPoisRepositoryImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    return new LocalOutdoorPublicTransportPoisRepositoryImpl_Factory(coroutineContextProvider, localPublicTransportsDaoProvider);
  }

  public static LocalOutdoorPublicTransportPoisRepositoryImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      LocalPublicTransportsDao localPublicTransportsDao) {
    return new LocalOutdoorPublicTransportPoisRepositoryImpl(coroutineContextProvider, localPublicTransportsDao);
  }
}
