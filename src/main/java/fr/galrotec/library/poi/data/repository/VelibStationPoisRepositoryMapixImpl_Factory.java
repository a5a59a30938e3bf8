/*
 * Creates VelibStationPoisRepositoryMapixImpl around a LocalPublicTransportsMapixDataSource taken
 * from a provider. It mirrors the non-Mapix repository factory but feeds the DAO-backed data
 * source instead of the API-backed one. The binding is unscoped, so every get() gives a distinct
 * repository.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsMapixDataSource;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VelibStationPoisRepositoryMapixImpl_Factory implements Factory<VelibStationPoisRepositoryMapixImpl> {
  // The field name omits Mapix, but it supplies LocalPublicTransportsMapixDataSource, not
  // LocalPublicTransportsDataSource.
  private final Provider<LocalPublicTransportsMapixDataSource> localPublicTransportsDataSourceProvider;

  public VelibStationPoisRepositoryMapixImpl_Factory(
      Provider<LocalPublicTransportsMapixDataSource> localPublicTransportsDataSourceProvider) {
    this.localPublicTransportsDataSourceProvider = localPublicTransportsDataSourceProvider;
  }

  @Override
  public VelibStationPoisRepositoryMapixImpl get() {
    // The data source is requested at call time, so instances are shared only if its provider
    // shares them.
    return newInstance(localPublicTransportsDataSourceProvider.get());
  }

  public static VelibStationPoisRepositoryMapixImpl_Factory create(
      Provider<LocalPublicTransportsMapixDataSource> localPublicTransportsDataSourceProvider) {
    return new VelibStationPoisRepositoryMapixImpl_Factory(localPublicTransportsDataSourceProvider);
  }

  // Constructs the repository directly from an existing Mapix data source.
  public static VelibStationPoisRepositoryMapixImpl newInstance(
      LocalPublicTransportsMapixDataSource localPublicTransportsDataSource) {
    return new VelibStationPoisRepositoryMapixImpl(localPublicTransportsDataSource);
  }
}
