/*
 * Supplies Bitmaps objects for Dagger by resolving the Context provider on each get and calling
 * the Bitmaps constructor with it.
 */
package fr.galrotec.feature.itineraries.map.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope metadata tells Dagger to cache the result at component level; get itself
 * still builds a new Bitmaps on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Bitmaps_Factory implements Factory<Bitmaps> {
  private final Provider<Context> context;

  private Bitmaps_Factory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public Bitmaps get() {
    return newInstance(context.get());
  }

  public static Bitmaps_Factory create(Provider<Context> context) {
    return new Bitmaps_Factory(context);
  }

  public static Bitmaps newInstance(Context context) {
    return new Bitmaps(context);
  }
}
