/*
 * Builds CatalogRepositoryImpl objects for Dagger from an SDK data source and a catalog data
 * source. create() stores one provider for each, and get() resolves both and hands them to
 * newInstance(), which calls the constructor. The scope annotation names Singleton, but this class
 * holds no cached repository and builds a new one on each get().
 */
package fr.galrotec.library.tickets.data.contract.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.catalog.CatalogDataSource;
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CatalogRepositoryImpl_Factory implements Factory<CatalogRepositoryImpl> {
  private final Provider<SdkDataSourceInterface> sdkDataSourceProvider;

  private final Provider<CatalogDataSource> catalogDataSourceProvider;

  private CatalogRepositoryImpl_Factory(Provider<SdkDataSourceInterface> sdkDataSourceProvider,
      Provider<CatalogDataSource> catalogDataSourceProvider) {
    this.sdkDataSourceProvider = sdkDataSourceProvider;
    this.catalogDataSourceProvider = catalogDataSourceProvider;
  }

  @Override
  public CatalogRepositoryImpl get() {
    // The SDK provider is asked first. If it throws, the catalog provider is never called and no
    // repository is built.
    return newInstance(sdkDataSourceProvider.get(), catalogDataSourceProvider.get());
  }

  public static CatalogRepositoryImpl_Factory create(
      Provider<SdkDataSourceInterface> sdkDataSourceProvider,
      Provider<CatalogDataSource> catalogDataSourceProvider) {
    return new CatalogRepositoryImpl_Factory(sdkDataSourceProvider, catalogDataSourceProvider);
  }

  /**
   * Bypasses the providers so a repository can be built by hand from ready objects. The argument
   * order must match the CatalogRepositoryImpl constructor.
   */
  public static CatalogRepositoryImpl newInstance(SdkDataSourceInterface sdkDataSource,
      CatalogDataSource catalogDataSource) {
    return new CatalogRepositoryImpl(sdkDataSource, catalogDataSource);
  }
}
