/*
 * Creates VelibStationPoisRepositoryImpl around a LocalPublicTransportsDataSource obtained through
 * a provider. When that provider is backed by LocalPublicTransportsDataSource_Factory, each
 * repository triggers a fresh data source and API lookup, because neither binding records a scope.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDataSource;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VelibStationPoisRepositoryImpl_Factory implements Factory<VelibStationPoisRepositoryImpl> {
  private final Provider<LocalPublicTransportsDataSource> localPublicTransportsDataSourceProvider;

  public VelibStationPoisRepositoryImpl_Factory(
      Provider<LocalPublicTransportsDataSource> localPublicTransportsDataSourceProvider) {
    // Only the provider is kept; the data source is not created until get() runs.
    this.localPublicTransportsDataSourceProvider = localPublicTransportsDataSourceProvider;
  }

  @Override
  public VelibStationPoisRepositoryImpl get() {
    // Each call produces a new repository and a newly requested data source.
    return newInstance(localPublicTransportsDataSourceProvider.get());
  }

  public static VelibStationPoisRepositoryImpl_Factory create(
      Provider<LocalPublicTransportsDataSource> localPublicTransportsDataSourceProvider) {
    return new VelibStationPoisRepositoryImpl_Factory(localPublicTransportsDataSourceProvider);
  }

  // Builds the repository from a data source the caller already holds.
  public static VelibStationPoisRepositoryImpl newInstance(
      LocalPublicTransportsDataSource localPublicTransportsDataSource) {
    return new VelibStationPoisRepositoryImpl(localPublicTransportsDataSource);
  }
}
