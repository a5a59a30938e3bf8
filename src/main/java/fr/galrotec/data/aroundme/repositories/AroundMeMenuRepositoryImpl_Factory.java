/*
 * Supplies AroundMeMenuRepositoryImpl objects built around the points-of-interest menu API; create
 * wraps the provider, and get resolves it and delegates to newInstance.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetAroundMeMenuApi;

/**
 * Unscoped: every get call produces a separate repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeMenuRepositoryImpl_Factory implements Factory<AroundMeMenuRepositoryImpl> {
  private final Provider<PointsOfInterestGetAroundMeMenuApi> aroundMeMenuApiProvider;

  private AroundMeMenuRepositoryImpl_Factory(
      Provider<PointsOfInterestGetAroundMeMenuApi> aroundMeMenuApiProvider) {
    this.aroundMeMenuApiProvider = aroundMeMenuApiProvider;
  }

  @Override
  public AroundMeMenuRepositoryImpl get() {
    // The provider is read on each call rather than stored as a value, so the API instance comes
    // from the provider at request time.
    return newInstance(aroundMeMenuApiProvider.get());
  }

  public static AroundMeMenuRepositoryImpl_Factory create(
      Provider<PointsOfInterestGetAroundMeMenuApi> aroundMeMenuApiProvider) {
    return new AroundMeMenuRepositoryImpl_Factory(aroundMeMenuApiProvider);
  }

  // Lets code that already holds the API build the repository without any provider.
  public static AroundMeMenuRepositoryImpl newInstance(
      PointsOfInterestGetAroundMeMenuApi aroundMeMenuApi) {
    return new AroundMeMenuRepositoryImpl(aroundMeMenuApi);
  }
}
