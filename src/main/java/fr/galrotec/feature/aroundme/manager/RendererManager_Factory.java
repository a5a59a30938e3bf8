/*
 * Builds RendererManager instances for Dagger from four providers: the application, its AppConfig,
 * the ActivityManager and an LruCache of MarkerBitmap values keyed by String. create wraps the
 * providers into a factory, get pulls a value from each and passes them to newInstance, and
 * newInstance calls the constructor directly.
 */
package fr.galrotec.feature.aroundme.manager;

import android.app.ActivityManager;
import android.app.Application;

import androidx.collection.LruCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RendererManager_Factory implements Factory<RendererManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<LruCache<String, MarkerBitmap>> cacheProvider;

  public RendererManager_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider, Provider<ActivityManager> activityManagerProvider,
      Provider<LruCache<String, MarkerBitmap>> cacheProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RendererManager get() {
    // Every call asks each provider again and builds a new RendererManager, so whether the
    // application, config, manager or cache are shared depends on what the providers return.
    return newInstance(applicationProvider.get(), appConfigProvider.get(), activityManagerProvider.get(), cacheProvider.get());
  }

  public static RendererManager_Factory create(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider, Provider<ActivityManager> activityManagerProvider,
      Provider<LruCache<String, MarkerBitmap>> cacheProvider) {
    return new RendererManager_Factory(applicationProvider, appConfigProvider, activityManagerProvider, cacheProvider);
  }

  /**
   * Arguments go to the constructor in the same order that get reads the providers.
   */
  public static RendererManager newInstance(Application application, AppConfig appConfig,
      ActivityManager activityManager, LruCache<String, MarkerBitmap> cache) {
    return new RendererManager(application, appConfig, activityManager, cache);
  }
}
