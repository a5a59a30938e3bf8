/*
 * Builds PublicTransportPoisRepositoryLegacyImpl objects, each of which combines a coroutine
 * context provider with a local indoor and a local outdoor public transport POI repository. Its
 * two repository inputs are the domain interfaces LocalIndoorPublicTransportPoisRepository and
 * LocalOutdoorPublicTransportPoisRepository rather than concrete classes. Which implementations it
 * receives is therefore decided by the bindings that supply these providers. get() resolves the
 * three providers in declaration order and forwards them to newInstance. Nothing is stored, so
 * every call builds a new repository.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.LocalIndoorPublicTransportPoisRepository;
import fr.galrotec.domain.poi.repositories.LocalOutdoorPublicTransportPoisRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicTransportPoisRepositoryLegacyImpl_Factory implements Factory<PublicTransportPoisRepositoryLegacyImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * This field is typed by the domain interface, so whatever binding exists for
   * LocalIndoorPublicTransportPoisRepository feeds this slot.
   */
  private final Provider<LocalIndoorPublicTransportPoisRepository> localIndoorPublicTransportPoisRepositoryProvider;

  /**
   * The outdoor provider works the same way. Because the indoor and outdoor interface types
   * differ, swapping the two providers would not compile.
   */
  private final Provider<LocalOutdoorPublicTransportPoisRepository> localOutdoorPublicTransportPoisRepositoryProvider;

  public PublicTransportPoisRepositoryLegacyImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalIndoorPublicTransportPoisRepository> localIndoorPublicTransportPoisRepositoryProvider,
      Provider<LocalOutdoorPublicTransportPoisRepository> localOutdoorPublicTransportPoisRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localIndoorPublicTransportPoisRepositoryProvider = localIndoorPublicTransportPoisRepositoryProvider;
    this.localOutdoorPublicTransportPoisRepositoryProvider = localOutdoorPublicTransportPoisRepositoryProvider;
  }

  @Override
  public PublicTransportPoisRepositoryLegacyImpl get() {
    return newInstance(coroutineContextProvider.get(), localIndoorPublicTransportPoisRepositoryProvider.get(), localOutdoorPublicTransportPoisRepositoryProvider.get());
  }

  public static PublicTransportPoisRepositoryLegacyImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalIndoorPublicTransportPoisRepository> localIndoorPublicTransportPoisRepositoryProvider,
      Provider<LocalOutdoorPublicTransportPoisRepository> localOutdoorPublicTransportPoisRepositoryProvider) {
    return new PublicTransportPoisRepositoryLegacyImpl_Factory(coroutineContextProvider, localIndoorPublicTransportPoisRepositoryProvider, localOutdoorPublicTransportPoisRepositoryProvider);
  }

  /**
   * The parameter order matches the constructor: context provider, then indoor, then outdoor.
   */
  public static PublicTransportPoisRepositoryLegacyImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      LocalIndoorPublicTransportPoisRepository localIndoorPublicTransportPoisRepository,
      LocalOutdoorPublicTransportPoisRepository localOutdoorPublicTransportPoisRepository) {
    return new PublicTransportPoisRepositoryLegacyImpl(coroutineContextProvider, localIndoorPublicTransportPoisRepository, localOutdoorPublicTransportPoisRepository);
  }
}
