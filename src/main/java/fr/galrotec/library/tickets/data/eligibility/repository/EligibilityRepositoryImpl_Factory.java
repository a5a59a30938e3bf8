/*
 * Dagger factory that builds EligibilityRepositoryImpl from a provider of SdkDataSourceInterface.
 * The private constructor leaves create as the only way to get a factory. get resolves the
 * provider and hands the result to newInstance, which calls the constructor directly.
 */
package fr.galrotec.library.tickets.data.eligibility.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EligibilityRepositoryImpl_Factory implements Factory<EligibilityRepositoryImpl> {
  private final Provider<SdkDataSourceInterface> sdkDataSourceProvider;

  private EligibilityRepositoryImpl_Factory(Provider<SdkDataSourceInterface> sdkDataSourceProvider) {
    this.sdkDataSourceProvider = sdkDataSourceProvider;
  }

  /**
   * No scope is recorded, and each call constructs a fresh EligibilityRepositoryImpl around
   * whatever the provider returns at that moment.
   */
  @Override
  public EligibilityRepositoryImpl get() {
    return newInstance(sdkDataSourceProvider.get());
  }

  public static EligibilityRepositoryImpl_Factory create(
      Provider<SdkDataSourceInterface> sdkDataSourceProvider) {
    return new EligibilityRepositoryImpl_Factory(sdkDataSourceProvider);
  }

  public static EligibilityRepositoryImpl newInstance(SdkDataSourceInterface sdkDataSource) {
    return new EligibilityRepositoryImpl(sdkDataSource);
  }
}
