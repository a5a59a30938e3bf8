/*
 * Builds AdsRepositoryImpl objects for Dagger from two providers, one for the custom ads data
 * source and one for the display ads data source. create wraps the providers in a factory, and get
 * pulls one value from each provider on every call and hands them to newInstance, which calls the
 * constructor directly.
 */
package fr.galrotec.library.advertising.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.data.datasource.CustomAdsDataSource;
import fr.galrotec.library.advertising.data.datasource.DisplayAdsDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsRepositoryImpl_Factory implements Factory<AdsRepositoryImpl> {
  private final Provider<CustomAdsDataSource> customAdsDataSourceProvider;

  private final Provider<DisplayAdsDataSource> displayAdsDataSourceProvider;

  private AdsRepositoryImpl_Factory(Provider<CustomAdsDataSource> customAdsDataSourceProvider,
      Provider<DisplayAdsDataSource> displayAdsDataSourceProvider) {
    this.customAdsDataSourceProvider = customAdsDataSourceProvider;
    this.displayAdsDataSourceProvider = displayAdsDataSourceProvider;
  }

  @Override
  public AdsRepositoryImpl get() {
    // Each call asks both providers again, so whether the two sources are shared or fresh depends
    // on their bindings, not on this factory.
    return newInstance(customAdsDataSourceProvider.get(), displayAdsDataSourceProvider.get());
  }

  public static AdsRepositoryImpl_Factory create(
      Provider<CustomAdsDataSource> customAdsDataSourceProvider,
      Provider<DisplayAdsDataSource> displayAdsDataSourceProvider) {
    return new AdsRepositoryImpl_Factory(customAdsDataSourceProvider, displayAdsDataSourceProvider);
  }

  // Lets a caller that already holds both sources build the repository without any providers.
  public static AdsRepositoryImpl newInstance(CustomAdsDataSource customAdsDataSource,
      DisplayAdsDataSource displayAdsDataSource) {
    return new AdsRepositoryImpl(customAdsDataSource, displayAdsDataSource);
  }
}
