/*
 * Supplies NearbyLinesRepositoryImpl objects from two providers, one for the lines-around-me query
 * API and one for a ColorProvider. create stores both, and get resolves both and forwards them to
 * newInstance, which calls the constructor in the same order: API first, color second.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeQueryLinesAroundMeApi;
import fr.galrotec.library.core.domain.ColorProvider;

/**
 * No scope value is set, so each get returns a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearbyLinesRepositoryImpl_Factory implements Factory<NearbyLinesRepositoryImpl> {
  private final Provider<AroundMeQueryLinesAroundMeApi> nearbyLinesApiProvider;

  private final Provider<ColorProvider> colorProvider;

  private NearbyLinesRepositoryImpl_Factory(
      Provider<AroundMeQueryLinesAroundMeApi> nearbyLinesApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.nearbyLinesApiProvider = nearbyLinesApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public NearbyLinesRepositoryImpl get() {
    // The API provider is evaluated before the color provider, following Java's left-to-right
    // argument order.
    return newInstance(nearbyLinesApiProvider.get(), colorProvider.get());
  }

  public static NearbyLinesRepositoryImpl_Factory create(
      Provider<AroundMeQueryLinesAroundMeApi> nearbyLinesApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new NearbyLinesRepositoryImpl_Factory(nearbyLinesApiProvider, colorProvider);
  }

  // Builds the repository directly from values already resolved.
  public static NearbyLinesRepositoryImpl newInstance(
      AroundMeQueryLinesAroundMeApi nearbyLinesApi, ColorProvider colorProvider) {
    return new NearbyLinesRepositoryImpl(nearbyLinesApi, colorProvider);
  }
}
