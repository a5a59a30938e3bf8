/*
 * Supplies AroundMeResultsPoiRepositoryImpl objects backed by the static points-of-interest query
 * API; create wraps the provider, get resolves it, and newInstance runs the constructor.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryStaticPoisApi;

/**
 * The singleton scope is recorded as metadata only; this get does not cache and returns a new
 * repository each time it is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeResultsPoiRepositoryImpl_Factory implements Factory<AroundMeResultsPoiRepositoryImpl> {
  private final Provider<PointsOfInterestQueryStaticPoisApi> staticPoisApiProvider;

  private AroundMeResultsPoiRepositoryImpl_Factory(
      Provider<PointsOfInterestQueryStaticPoisApi> staticPoisApiProvider) {
    this.staticPoisApiProvider = staticPoisApiProvider;
  }

  @Override
  public AroundMeResultsPoiRepositoryImpl get() {
    // One API value is requested from the provider per get call.
    return newInstance(staticPoisApiProvider.get());
  }

  public static AroundMeResultsPoiRepositoryImpl_Factory create(
      Provider<PointsOfInterestQueryStaticPoisApi> staticPoisApiProvider) {
    return new AroundMeResultsPoiRepositoryImpl_Factory(staticPoisApiProvider);
  }

  // Skips the provider entirely when the API is already in hand.
  public static AroundMeResultsPoiRepositoryImpl newInstance(
      PointsOfInterestQueryStaticPoisApi staticPoisApi) {
    return new AroundMeResultsPoiRepositoryImpl(staticPoisApi);
  }
}
