/*
 * Builds MarkerBuilder from the Application and a MarkerBitmapCache provider. create stores both
 * providers in a new factory. get reads each provider once and forwards the values to newInstance,
 * which calls the constructor. The binding is unscoped, so every get builds a new MarkerBuilder.
 */
package fr.galrotec.feature.map.pois.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MarkerBuilder_Factory implements Factory<MarkerBuilder> {
  private final Provider<Application> application;

  // Because the cache comes through a provider, a singleton-scoped cache binding can give each new
  // MarkerBuilder the same MarkerBitmapCache.
  private final Provider<MarkerBitmapCache> markerBitmapCache;

  private MarkerBuilder_Factory(Provider<Application> application,
      Provider<MarkerBitmapCache> markerBitmapCache) {
    this.application = application;
    this.markerBitmapCache = markerBitmapCache;
  }

  @Override
  public MarkerBuilder get() {
    return newInstance(application.get(), markerBitmapCache.get());
  }

  public static MarkerBuilder_Factory create(Provider<Application> application,
      Provider<MarkerBitmapCache> markerBitmapCache) {
    return new MarkerBuilder_Factory(application, markerBitmapCache);
  }

  public static MarkerBuilder newInstance(Application application,
      MarkerBitmapCache markerBitmapCache) {
    return new MarkerBuilder(application, markerBitmapCache);
  }
}
