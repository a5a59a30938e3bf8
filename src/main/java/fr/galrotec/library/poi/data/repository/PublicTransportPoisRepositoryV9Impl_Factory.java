/*
 * Creates PublicTransportPoisRepositoryV9Impl from a ColorProvider and a
 * PointsOfInterestQueryPoisApi, both resolved through providers on each get(). No scope is
 * recorded, so every call builds a new repository with freshly requested dependencies.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryPoisApi;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicTransportPoisRepositoryV9Impl_Factory implements Factory<PublicTransportPoisRepositoryV9Impl> {
  // Despite its name, this field holds a Provider of ColorProvider, not a ColorProvider itself;
  // get() must call it to obtain the real object.
  private final Provider<ColorProvider> colorProvider;

  private final Provider<PointsOfInterestQueryPoisApi> poisQueryApiProvider;

  public PublicTransportPoisRepositoryV9Impl_Factory(Provider<ColorProvider> colorProvider,
      Provider<PointsOfInterestQueryPoisApi> poisQueryApiProvider) {
    this.colorProvider = colorProvider;
    this.poisQueryApiProvider = poisQueryApiProvider;
  }

  @Override
  public PublicTransportPoisRepositoryV9Impl get() {
    // The color dependency is passed first and the query API second, matching the constructor
    // order.
    return newInstance(colorProvider.get(), poisQueryApiProvider.get());
  }

  public static PublicTransportPoisRepositoryV9Impl_Factory create(
      Provider<ColorProvider> colorProvider,
      Provider<PointsOfInterestQueryPoisApi> poisQueryApiProvider) {
    return new PublicTransportPoisRepositoryV9Impl_Factory(colorProvider, poisQueryApiProvider);
  }

  // Builds the repository from dependencies the caller already holds, without going through
  // providers.
  public static PublicTransportPoisRepositoryV9Impl newInstance(ColorProvider colorProvider,
      PointsOfInterestQueryPoisApi poisQueryApi) {
    return new PublicTransportPoisRepositoryV9Impl(colorProvider, poisQueryApi);
  }
}
