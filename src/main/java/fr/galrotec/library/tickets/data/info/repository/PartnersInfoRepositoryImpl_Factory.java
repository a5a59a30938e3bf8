/*
 * Builds PartnersInfoRepositoryImpl objects from a single SdkDataSourceInterface provider. create
 * stores the provider, and get reads it and passes the value to newInstance, which runs the
 * constructor. Nothing is cached, so each get makes a new repository.
 */
package fr.galrotec.library.tickets.data.info.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PartnersInfoRepositoryImpl_Factory implements Factory<PartnersInfoRepositoryImpl> {
  private final Provider<SdkDataSourceInterface> sdkDataSourceProvider;

  private PartnersInfoRepositoryImpl_Factory(Provider<SdkDataSourceInterface> sdkDataSourceProvider) {
    this.sdkDataSourceProvider = sdkDataSourceProvider;
  }

  @Override
  public PartnersInfoRepositoryImpl get() {
    return newInstance(sdkDataSourceProvider.get());
  }

  public static PartnersInfoRepositoryImpl_Factory create(
      Provider<SdkDataSourceInterface> sdkDataSourceProvider) {
    return new PartnersInfoRepositoryImpl_Factory(sdkDataSourceProvider);
  }

  /**
   * Takes the data source directly, so a repository can be built without going through a provider.
   */
  public static PartnersInfoRepositoryImpl newInstance(SdkDataSourceInterface sdkDataSource) {
    return new PartnersInfoRepositoryImpl(sdkDataSource);
  }
}
