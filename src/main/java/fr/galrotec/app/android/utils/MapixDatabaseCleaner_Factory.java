/*
 * Dagger factory for MapixDatabaseCleaner, whose only dependency is the Application: create keeps
 * the Application provider, and get reads it and passes the Application to newInstance, which
 * calls the constructor.
 */
package fr.galrotec.app.android.utils;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapixDatabaseCleaner_Factory implements Factory<MapixDatabaseCleaner> {
  private final Provider<Application> applicationProvider;

  private MapixDatabaseCleaner_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapixDatabaseCleaner get() {
    // Nothing is cached here, so each get builds a new cleaner despite the singleton metadata
    // above.
    return newInstance(applicationProvider.get());
  }

  public static MapixDatabaseCleaner_Factory create(
      Provider<Application> applicationProvider) {
    return new MapixDatabaseCleaner_Factory(applicationProvider);
  }

  public static MapixDatabaseCleaner newInstance(Application application) {
    return new MapixDatabaseCleaner(application);
  }
}
