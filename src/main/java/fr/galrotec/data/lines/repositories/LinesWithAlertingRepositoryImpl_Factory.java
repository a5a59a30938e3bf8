/*
 * Creates LinesWithAlertingRepositoryImpl from the get-lines API and a color provider, without the
 * search API that LinesRepositoryImpl_Factory also takes. get resolves both providers and passes
 * them to newInstance, which calls the constructor.
 */
package fr.galrotec.data.lines.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinesWithAlertingRepositoryImpl_Factory implements Factory<LinesWithAlertingRepositoryImpl> {
  private final Provider<StructureGetLinesApi> getLinesApiProvider;

  /**
   * Wraps a ColorProvider in a Provider despite the name; get unwraps it after the API.
   */
  private final Provider<ColorProvider> colorProvider;

  private LinesWithAlertingRepositoryImpl_Factory(Provider<StructureGetLinesApi> getLinesApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.getLinesApiProvider = getLinesApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public LinesWithAlertingRepositoryImpl get() {
    // Builds a new repository on every call; no result is kept.
    return newInstance(getLinesApiProvider.get(), colorProvider.get());
  }

  public static LinesWithAlertingRepositoryImpl_Factory create(
      Provider<StructureGetLinesApi> getLinesApiProvider, Provider<ColorProvider> colorProvider) {
    return new LinesWithAlertingRepositoryImpl_Factory(getLinesApiProvider, colorProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand.
   */
  public static LinesWithAlertingRepositoryImpl newInstance(StructureGetLinesApi getLinesApi,
      ColorProvider colorProvider) {
    return new LinesWithAlertingRepositoryImpl(getLinesApi, colorProvider);
  }
}
