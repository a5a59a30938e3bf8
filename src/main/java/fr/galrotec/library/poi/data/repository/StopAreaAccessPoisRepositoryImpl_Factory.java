/*
 * Builds StopAreaAccessPoisRepositoryImpl on top of the StationAccessDataSource interface rather
 * than a concrete API. The implementation it receives comes from the data source binding in
 * PoiDataModule, which maps that interface to StationAccessDataSourceImpl.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.datasource.StationAccessDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StopAreaAccessPoisRepositoryImpl_Factory implements Factory<StopAreaAccessPoisRepositoryImpl> {
  private final Provider<StationAccessDataSource> sourceProvider;

  private StopAreaAccessPoisRepositoryImpl_Factory(
      Provider<StationAccessDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public StopAreaAccessPoisRepositoryImpl get() {
    // Each call asks the provider for a data source and builds a new repository, since neither
    // this factory nor the data source factory declares a scope.
    return newInstance(sourceProvider.get());
  }

  public static StopAreaAccessPoisRepositoryImpl_Factory create(
      Provider<StationAccessDataSource> sourceProvider) {
    return new StopAreaAccessPoisRepositoryImpl_Factory(sourceProvider);
  }

  public static StopAreaAccessPoisRepositoryImpl newInstance(StationAccessDataSource source) {
    return new StopAreaAccessPoisRepositoryImpl(source);
  }
}
