/*
 * Supplies LinesWithPlanRepositoryImpl objects built from the get-lines API, the search-lines API
 * and a color provider, the same three dependencies LinesRepositoryImpl_Factory takes. create
 * stores one provider per dependency; every get resolves all three in declaration order and hands
 * them to newInstance, which calls the constructor.
 */
package fr.galrotec.data.lines.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi;
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinesWithPlanRepositoryImpl_Factory implements Factory<LinesWithPlanRepositoryImpl> {
  private final Provider<StructureGetLinesApi> getLinesApiProvider;

  private final Provider<StructureSearchLinesApi> searchLinesApiProvider;

  /**
   * A Provider of ColorProvider, unwrapped only when get runs.
   */
  private final Provider<ColorProvider> colorProvider;

  private LinesWithPlanRepositoryImpl_Factory(Provider<StructureGetLinesApi> getLinesApiProvider,
      Provider<StructureSearchLinesApi> searchLinesApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.getLinesApiProvider = getLinesApiProvider;
    this.searchLinesApiProvider = searchLinesApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public LinesWithPlanRepositoryImpl get() {
    // No caching: each call resolves the providers and constructs a new repository.
    return newInstance(getLinesApiProvider.get(), searchLinesApiProvider.get(), colorProvider.get());
  }

  /**
   * The private constructor leaves this as the only way to obtain the factory.
   */
  public static LinesWithPlanRepositoryImpl_Factory create(
      Provider<StructureGetLinesApi> getLinesApiProvider,
      Provider<StructureSearchLinesApi> searchLinesApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new LinesWithPlanRepositoryImpl_Factory(getLinesApiProvider, searchLinesApiProvider, colorProvider);
  }

  /**
   * Argument order must match the constructor: get API, search API, colors.
   */
  public static LinesWithPlanRepositoryImpl newInstance(StructureGetLinesApi getLinesApi,
      StructureSearchLinesApi searchLinesApi, ColorProvider colorProvider) {
    return new LinesWithPlanRepositoryImpl(getLinesApi, searchLinesApi, colorProvider);
  }
}
