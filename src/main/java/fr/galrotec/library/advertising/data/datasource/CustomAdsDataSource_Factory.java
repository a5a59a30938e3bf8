/*
 * Dagger factory that creates a CustomAdsDataSource from the Application supplied by its provider.
 * Every get call builds a new data source. The singleton scope in the metadata is enforced by the
 * component that uses this factory, not here. newInstance lets generated code build one directly
 * from an Application it already has.
 */
package fr.galrotec.library.advertising.data.datasource;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CustomAdsDataSource_Factory implements Factory<CustomAdsDataSource> {
  private final Provider<Application> applicationProvider;

  private CustomAdsDataSource_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomAdsDataSource get() {
    return newInstance(applicationProvider.get());
  }

  public static CustomAdsDataSource_Factory create(Provider<Application> applicationProvider) {
    return new CustomAdsDataSource_Factory(applicationProvider);
  }

  public static CustomAdsDataSource newInstance(Application application) {
    return new CustomAdsDataSource(application);
  }
}
