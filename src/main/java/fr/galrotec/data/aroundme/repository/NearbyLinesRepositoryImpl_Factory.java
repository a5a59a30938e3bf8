/*
 * Builds NearbyLinesRepositoryImpl objects for Dagger from a lines API and a ColorProvider. Both
 * providers are kept from construction. Each get() resolves both, lines API first, and passes them
 * in that order to newInstance(), which calls the repository constructor and returns a fresh
 * object.
 */
package fr.galrotec.data.aroundme.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeQueryLinesAroundMeApi;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NearbyLinesRepositoryImpl_Factory implements Factory<NearbyLinesRepositoryImpl> {
  private final Provider<AroundMeQueryLinesAroundMeApi> linesApiProvider;

  private final Provider<ColorProvider> colorProvider;

  public NearbyLinesRepositoryImpl_Factory(
      Provider<AroundMeQueryLinesAroundMeApi> linesApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.linesApiProvider = linesApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public NearbyLinesRepositoryImpl get() {
    return newInstance(linesApiProvider.get(), colorProvider.get());
  }

  public static NearbyLinesRepositoryImpl_Factory create(
      Provider<AroundMeQueryLinesAroundMeApi> linesApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new NearbyLinesRepositoryImpl_Factory(linesApiProvider, colorProvider);
  }

  // The first parameter is called aroundMeApi here, while the field is linesApiProvider. Both
  // refer to the same AroundMeQueryLinesAroundMeApi dependency, and only its position matters:
  // first the API, then the color provider.
  public static NearbyLinesRepositoryImpl newInstance(AroundMeQueryLinesAroundMeApi aroundMeApi,
                                                      ColorProvider colorProvider) {
    return new NearbyLinesRepositoryImpl(aroundMeApi, colorProvider);
  }
}
