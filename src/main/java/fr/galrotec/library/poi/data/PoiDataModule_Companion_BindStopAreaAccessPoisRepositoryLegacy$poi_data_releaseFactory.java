/*
 * Supplies the StopAreaAccessPoisRepository bound under the TransitPoisLegacy qualifier. A
 * StationAccessDataSource resolved in get goes to the legacy method on PoiDataModule's companion
 * object, and the result is checked for null before it is returned.
 */
package fr.galrotec.library.poi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.datasource.StationAccessDataSource;
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository;

import javax.inject.Provider;

/**
 * Apart from this qualifier and the module method it calls, the factory matches the Current one,
 * so a change to one usually has to be mirrored in the other.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
public final class PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryLegacy$poi_data_releaseFactory implements Factory<StopAreaAccessPoisRepository> {
  private final Provider<StationAccessDataSource> dataSourceProvider;

  public PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryLegacy$poi_data_releaseFactory(
      Provider<StationAccessDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public StopAreaAccessPoisRepository get() {
    // Each call resolves a new data source value from its provider and runs the module method
    // again.
    return bindStopAreaAccessPoisRepositoryLegacy$poi_data_release(dataSourceProvider.get());
  }

  public static PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryLegacy$poi_data_releaseFactory create(
      Provider<StationAccessDataSource> dataSourceProvider) {
    return new PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryLegacy$poi_data_releaseFactory(dataSourceProvider);
  }

  public static StopAreaAccessPoisRepository bindStopAreaAccessPoisRepositoryLegacy$poi_data_release(
      StationAccessDataSource dataSource) {
    // A null returned by the module method becomes a NullPointerException here instead of reaching
    // a consumer.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.bindStopAreaAccessPoisRepositoryLegacy$poi_data_release(dataSource));
  }
}
