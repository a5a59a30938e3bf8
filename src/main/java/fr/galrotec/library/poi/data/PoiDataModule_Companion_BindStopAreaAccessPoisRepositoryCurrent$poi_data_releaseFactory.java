/*
 * Supplies the StopAreaAccessPoisRepository bound under the TransitPoisCurrent qualifier. get
 * resolves a StationAccessDataSource and passes it to the matching method on PoiDataModule's
 * companion object, and a null result from that method is rejected rather than returned.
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
 * The qualifier separates this repository binding from the TransitPoisLegacy one, which is built
 * from the same data source type, so consumers pick one by annotation.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryCurrent$poi_data_releaseFactory implements Factory<StopAreaAccessPoisRepository> {
  private final Provider<StationAccessDataSource> dataSourceProvider;

  public PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryCurrent$poi_data_releaseFactory(
      Provider<StationAccessDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public StopAreaAccessPoisRepository get() {
    // The data source is resolved on each call, and the module method runs again each time; this
    // factory caches nothing.
    return bindStopAreaAccessPoisRepositoryCurrent$poi_data_release(dataSourceProvider.get());
  }

  public static PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryCurrent$poi_data_releaseFactory create(
      Provider<StationAccessDataSource> dataSourceProvider) {
    return new PoiDataModule_Companion_BindStopAreaAccessPoisRepositoryCurrent$poi_data_releaseFactory(dataSourceProvider);
  }

  public static StopAreaAccessPoisRepository bindStopAreaAccessPoisRepositoryCurrent$poi_data_release(
      StationAccessDataSource dataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.bindStopAreaAccessPoisRepositoryCurrent$poi_data_release(dataSource));
  }
}
