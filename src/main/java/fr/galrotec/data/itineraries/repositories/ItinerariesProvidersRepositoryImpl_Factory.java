/*
 * Builds ItinerariesProvidersRepositoryImpl from two Dagger providers, one for the
 * ItinerariesGetProvidersApi client and one for ColorProvider. create captures the providers once.
 * get, called whenever a repository is needed, reads both and hands them to newInstance, which
 * calls the constructor directly.
 */
package fr.galrotec.data.itineraries.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.ItinerariesGetProvidersApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItinerariesProvidersRepositoryImpl_Factory implements Factory<ItinerariesProvidersRepositoryImpl> {
  private final Provider<ItinerariesGetProvidersApi> apiProvider;

  private final Provider<ColorProvider> colorProvider;

  private ItinerariesProvidersRepositoryImpl_Factory(
      Provider<ItinerariesGetProvidersApi> apiProvider, Provider<ColorProvider> colorProvider) {
    this.apiProvider = apiProvider;
    this.colorProvider = colorProvider;
  }

  // The API provider is read before the color provider, matching the constructor's parameter
  // order. Every call yields a new repository.
  @Override
  public ItinerariesProvidersRepositoryImpl get() {
    return newInstance(apiProvider.get(), colorProvider.get());
  }

  public static ItinerariesProvidersRepositoryImpl_Factory create(
      Provider<ItinerariesGetProvidersApi> apiProvider, Provider<ColorProvider> colorProvider) {
    return new ItinerariesProvidersRepositoryImpl_Factory(apiProvider, colorProvider);
  }

  public static ItinerariesProvidersRepositoryImpl newInstance(ItinerariesGetProvidersApi api,
      ColorProvider colorProvider) {
    return new ItinerariesProvidersRepositoryImpl(api, colorProvider);
  }
}
