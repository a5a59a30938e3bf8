/*
 * Builds MarkerBitmapCache from a memory-size Integer, the app config and the Android
 * ActivityManager. create wraps the three providers in a new factory. get reads each provider once
 * and forwards the values to newInstance, which calls the constructor.
 */
package fr.galrotec.feature.map.pois.viewmodel;

import android.app.ActivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

/**
 * ScopeMetadata records javax.inject.Singleton, so the component keeps and reuses one cache. This
 * factory's get still builds a new cache on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.map.pois.MapPoisModule.JvmMemorySize")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MarkerBitmapCache_Factory implements Factory<MarkerBitmapCache> {
  // Bound under the JvmMemorySize qualifier. It is unboxed to int in get, so a null value would
  // throw NullPointerException.
  private final Provider<Integer> memorySize;

  private final Provider<AppConfig> appConfig;

  private final Provider<ActivityManager> activityManager;

  private MarkerBitmapCache_Factory(Provider<Integer> memorySize, Provider<AppConfig> appConfig,
      Provider<ActivityManager> activityManager) {
    this.memorySize = memorySize;
    this.appConfig = appConfig;
    this.activityManager = activityManager;
  }

  @Override
  public MarkerBitmapCache get() {
    return newInstance(memorySize.get(), appConfig.get(), activityManager.get());
  }

  public static MarkerBitmapCache_Factory create(Provider<Integer> memorySize,
      Provider<AppConfig> appConfig, Provider<ActivityManager> activityManager) {
    return new MarkerBitmapCache_Factory(memorySize, appConfig, activityManager);
  }

  public static MarkerBitmapCache newInstance(int memorySize, AppConfig appConfig,
      ActivityManager activityManager) {
    return new MarkerBitmapCache(memorySize, appConfig, activityManager);
  }
}
