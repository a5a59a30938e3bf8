/*
 * Creates PublicTransportPoisRepositoryImpl from a ColorProvider and the POI query API, each
 * obtained through a provider when get runs. Unlike the docking station factory, the colour
 * dependency comes first, to match this constructor's parameter order.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryPoisApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicTransportPoisRepositoryImpl_Factory implements Factory<PublicTransportPoisRepositoryImpl> {
  private final Provider<ColorProvider> colorProvider;

  private final Provider<PointsOfInterestQueryPoisApi> apiProvider;

  private PublicTransportPoisRepositoryImpl_Factory(Provider<ColorProvider> colorProvider,
      Provider<PointsOfInterestQueryPoisApi> apiProvider) {
    this.colorProvider = colorProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PublicTransportPoisRepositoryImpl get() {
    // Argument order must follow the constructor, colours first and then the API; the two
    // arguments have different types, so swapping them would not compile. No scope is declared, so
    // each call yields a new repository.
    return newInstance(colorProvider.get(), apiProvider.get());
  }

  public static PublicTransportPoisRepositoryImpl_Factory create(
      Provider<ColorProvider> colorProvider, Provider<PointsOfInterestQueryPoisApi> apiProvider) {
    return new PublicTransportPoisRepositoryImpl_Factory(colorProvider, apiProvider);
  }

  public static PublicTransportPoisRepositoryImpl newInstance(ColorProvider colorProvider,
      PointsOfInterestQueryPoisApi api) {
    return new PublicTransportPoisRepositoryImpl(colorProvider, api);
  }
}
