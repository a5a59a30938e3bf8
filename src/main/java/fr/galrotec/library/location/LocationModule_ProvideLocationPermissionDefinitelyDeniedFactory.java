/*
 * Supplies the BooleanPreference qualified with LocationPermissionDefinitelyDenied. It takes
 * SharedPreferences, asks LocationModule.INSTANCE.provideLocationPermissionDefinitelyDenied to
 * wrap them, and rejects a null result.
 */
package fr.galrotec.library.location;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

/**
 * The qualifier keeps this BooleanPreference apart from any other BooleanPreference binding. Both
 * location manager factories record the same qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.location.LocationPermissionDefinitelyDenied")
@DaggerGenerated
public final class LocationModule_ProvideLocationPermissionDefinitelyDeniedFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private LocationModule_ProvideLocationPermissionDefinitelyDeniedFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences are resolved on each call. Nothing is cached, so each call asks the module
    // method again.
    return provideLocationPermissionDefinitelyDenied(sharedPreferencesProvider.get());
  }

  public static LocationModule_ProvideLocationPermissionDefinitelyDeniedFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocationModule_ProvideLocationPermissionDefinitelyDeniedFactory(sharedPreferencesProvider);
  }

  public static BooleanPreference provideLocationPermissionDefinitelyDenied(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException on a null return, so the managers
    // never get a null preference through this path.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationPermissionDefinitelyDenied(sharedPreferences));
  }
}
