/*
 * Supplies the String-keyed LruCache of MarkerBitmap values built by AroundMeModule.Companion.
 * Singleton scope is recorded only as metadata, and the factory itself is one shared, lazily
 * created object.
 */
package fr.galrotec.feature.aroundme;

import androidx.collection.LruCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.aroundme.manager.MarkerBitmap;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AroundMeModule_Companion_MarkerCacheFactory implements Factory<LruCache<String, MarkerBitmap>> {
  @Override
  public LruCache<String, MarkerBitmap> get() {
    // Delegates on every call, so any single shared cache depends on the component honouring the
    // scope.
    return markerCache();
  }

  public static AroundMeModule_Companion_MarkerCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LruCache<String, MarkerBitmap> markerCache() {
    // A null cache from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AroundMeModule.Companion.markerCache());
  }

  private static final class InstanceHolder {
    private static final AroundMeModule_Companion_MarkerCacheFactory INSTANCE = new AroundMeModule_Companion_MarkerCacheFactory();
  }
}
