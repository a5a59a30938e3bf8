/*
 * Lets Dagger create NfcRepositoryImpl objects backed by an SdkDataSourceInterface. create stores
 * the provider, and get asks it for a data source on each call and passes that to newInstance.
 */
package fr.galrotec.library.tickets.data.nfc.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface;

/**
 * With no scope and no qualifier, each get yields a distinct repository object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NfcRepositoryImpl_Factory implements Factory<NfcRepositoryImpl> {
  private final Provider<SdkDataSourceInterface> sdkDataSourceProvider;

  private NfcRepositoryImpl_Factory(Provider<SdkDataSourceInterface> sdkDataSourceProvider) {
    this.sdkDataSourceProvider = sdkDataSourceProvider;
  }

  @Override
  public NfcRepositoryImpl get() {
    return newInstance(sdkDataSourceProvider.get());
  }

  public static NfcRepositoryImpl_Factory create(
      Provider<SdkDataSourceInterface> sdkDataSourceProvider) {
    return new NfcRepositoryImpl_Factory(sdkDataSourceProvider);
  }

  /**
   * Builds the repository directly from a data source, without going through the provider.
   */
  public static NfcRepositoryImpl newInstance(SdkDataSourceInterface sdkDataSource) {
    return new NfcRepositoryImpl(sdkDataSource);
  }
}
