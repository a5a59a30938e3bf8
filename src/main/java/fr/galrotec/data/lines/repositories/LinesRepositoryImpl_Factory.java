/*
 * Constructs LinesRepositoryImpl from two line APIs and a color provider. create captures three
 * providers; each get resolves them in declaration order and passes the values to newInstance,
 * which forwards them unchanged to the constructor. Callers already holding the dependencies can
 * call newInstance directly.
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
public final class LinesRepositoryImpl_Factory implements Factory<LinesRepositoryImpl> {
  private final Provider<StructureGetLinesApi> getLinesApiProvider;

  private final Provider<StructureSearchLinesApi> searchLinesApiProvider;

  /**
   * Holds a Provider of ColorProvider, not a ColorProvider itself, despite the name; get unwraps
   * it.
   */
  private final Provider<ColorProvider> colorProvider;

  private LinesRepositoryImpl_Factory(Provider<StructureGetLinesApi> getLinesApiProvider,
      Provider<StructureSearchLinesApi> searchLinesApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.getLinesApiProvider = getLinesApiProvider;
    this.searchLinesApiProvider = searchLinesApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public LinesRepositoryImpl get() {
    // Fresh instance per call; each dependency is requested from its provider again.
    return newInstance(getLinesApiProvider.get(), searchLinesApiProvider.get(), colorProvider.get());
  }

  /**
   * Only way to build the factory, as the constructor is private.
   */
  public static LinesRepositoryImpl_Factory create(
      Provider<StructureGetLinesApi> getLinesApiProvider,
      Provider<StructureSearchLinesApi> searchLinesApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new LinesRepositoryImpl_Factory(getLinesApiProvider, searchLinesApiProvider, colorProvider);
  }

  public static LinesRepositoryImpl newInstance(StructureGetLinesApi getLinesApi,
      StructureSearchLinesApi searchLinesApi, ColorProvider colorProvider) {
    return new LinesRepositoryImpl(getLinesApi, searchLinesApi, colorProvider);
  }
}
