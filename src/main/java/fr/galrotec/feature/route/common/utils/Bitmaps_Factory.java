/*
 * Supplies Bitmaps objects for dependency injection. Each get() call reads a Context from the
 * injected provider and passes it to newInstance, which calls the Bitmaps constructor; create only
 * wraps the provider.
 */
package fr.galrotec.feature.route.common.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded only as metadata here: get() itself builds a new Bitmaps on
 * every call and keeps nothing between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Bitmaps_Factory implements Factory<Bitmaps> {
  private final Provider<Context> contextProvider;

  public Bitmaps_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Bitmaps get() {
    return newInstance(contextProvider.get());
  }

  public static Bitmaps_Factory create(Provider<Context> contextProvider) {
    return new Bitmaps_Factory(contextProvider);
  }

  public static Bitmaps newInstance(Context context) {
    return new Bitmaps(context);
  }
}
