/*
 * Supplies the AdsRepository binding by combining two data sources. get() fetches a
 * CustomAdsDataSource and a DisplayAdsDataSource from their providers and hands both to
 * AdsModule.INSTANCE.provideCustomAdsRepository$advertising_release. create() wires the two
 * providers in, and the static method makes the module call directly on instances already built.
 * The binding is unqualified and unscoped, so each get() makes a new module call.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.data.datasource.CustomAdsDataSource;
import fr.galrotec.library.advertising.data.datasource.DisplayAdsDataSource;
import fr.galrotec.library.advertising.domain.repository.AdsRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdsModule_ProvideCustomAdsRepository$advertising_releaseFactory implements Factory<AdsRepository> {
  private final Provider<CustomAdsDataSource> customAdsDataSourceProvider;

  private final Provider<DisplayAdsDataSource> displayAdsDataSourceProvider;

  public AdsModule_ProvideCustomAdsRepository$advertising_releaseFactory(
      Provider<CustomAdsDataSource> customAdsDataSourceProvider,
      Provider<DisplayAdsDataSource> displayAdsDataSourceProvider) {
    this.customAdsDataSourceProvider = customAdsDataSourceProvider;
    this.displayAdsDataSourceProvider = displayAdsDataSourceProvider;
  }

  @Override
  public AdsRepository get() {
    // Java evaluates arguments left to right, so the custom source is obtained before the display
    // source; if either provider throws, the module method is never reached.
    return provideCustomAdsRepository$advertising_release(customAdsDataSourceProvider.get(), displayAdsDataSourceProvider.get());
  }

  public static AdsModule_ProvideCustomAdsRepository$advertising_releaseFactory create(
      Provider<CustomAdsDataSource> customAdsDataSourceProvider,
      Provider<DisplayAdsDataSource> displayAdsDataSourceProvider) {
    return new AdsModule_ProvideCustomAdsRepository$advertising_releaseFactory(customAdsDataSourceProvider, displayAdsDataSourceProvider);
  }

  public static AdsRepository provideCustomAdsRepository$advertising_release(
      CustomAdsDataSource customAdsDataSource, DisplayAdsDataSource displayAdsDataSource) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideCustomAdsRepository$advertising_release(customAdsDataSource, displayAdsDataSource));
  }
}
