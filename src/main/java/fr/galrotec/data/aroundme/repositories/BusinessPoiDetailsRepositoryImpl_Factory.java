/*
 * Supplies BusinessPoiDetailsRepositoryImpl objects that wrap the static points-of-interest
 * details API; get resolves the stored provider, and newInstance runs the constructor with the
 * result.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetPoiStaticDetailsApi;

/**
 * The singleton scope is only declared here; get itself returns a new repository on every call, so
 * one shared instance relies on the holder of this factory caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusinessPoiDetailsRepositoryImpl_Factory implements Factory<BusinessPoiDetailsRepositoryImpl> {
  private final Provider<PointsOfInterestGetPoiStaticDetailsApi> poiStaticDetailsApiProvider;

  private BusinessPoiDetailsRepositoryImpl_Factory(
      Provider<PointsOfInterestGetPoiStaticDetailsApi> poiStaticDetailsApiProvider) {
    this.poiStaticDetailsApiProvider = poiStaticDetailsApiProvider;
  }

  @Override
  public BusinessPoiDetailsRepositoryImpl get() {
    // The API is resolved at each call rather than at create time.
    return newInstance(poiStaticDetailsApiProvider.get());
  }

  public static BusinessPoiDetailsRepositoryImpl_Factory create(
      Provider<PointsOfInterestGetPoiStaticDetailsApi> poiStaticDetailsApiProvider) {
    return new BusinessPoiDetailsRepositoryImpl_Factory(poiStaticDetailsApiProvider);
  }

  public static BusinessPoiDetailsRepositoryImpl newInstance(
      PointsOfInterestGetPoiStaticDetailsApi poiStaticDetailsApi) {
    return new BusinessPoiDetailsRepositoryImpl(poiStaticDetailsApi);
  }
}
