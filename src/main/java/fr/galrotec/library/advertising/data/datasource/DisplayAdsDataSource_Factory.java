/*
 * Dagger factory that builds a DisplayAdsDataSource from a Context and a DisplayMetricsProvider,
 * each pulled from its own provider. create only stores the two providers. Each get call reads
 * both providers and passes the values to newInstance in constructor order, returning a new data
 * source every time. The singleton scope listed in the metadata is applied by the component rather
 * than by this class.
 */
package fr.galrotec.library.advertising.data.datasource;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.DisplayMetricsProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DisplayAdsDataSource_Factory implements Factory<DisplayAdsDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<DisplayMetricsProvider> displayMetricsProviderProvider;

  private DisplayAdsDataSource_Factory(Provider<Context> contextProvider,
      Provider<DisplayMetricsProvider> displayMetricsProviderProvider) {
    this.contextProvider = contextProvider;
    this.displayMetricsProviderProvider = displayMetricsProviderProvider;
  }

  @Override
  public DisplayAdsDataSource get() {
    return newInstance(contextProvider.get(), displayMetricsProviderProvider.get());
  }

  public static DisplayAdsDataSource_Factory create(Provider<Context> contextProvider,
      Provider<DisplayMetricsProvider> displayMetricsProviderProvider) {
    return new DisplayAdsDataSource_Factory(contextProvider, displayMetricsProviderProvider);
  }

  /**
   * This static entry point is for generated code that already holds both dependencies, and it
   * bypasses the providers entirely.
   */
  public static DisplayAdsDataSource newInstance(Context context,
      DisplayMetricsProvider displayMetricsProvider) {
    return new DisplayAdsDataSource(context, displayMetricsProvider);
  }
}
