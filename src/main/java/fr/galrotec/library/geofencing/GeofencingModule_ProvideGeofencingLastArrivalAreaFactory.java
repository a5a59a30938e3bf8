/*
 * Dagger Factory that supplies the JsonPreference holding the last ArrivalArea, which
 * GeofencingModule builds from SharedPreferences and a Json instance. create stores the two
 * providers. get pulls one value from each and hands them to the static provide method, which
 * forwards to the module singleton and checks the result.
 */
package fr.galrotec.library.geofencing;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.JsonPreference;
import fr.galrotec.library.geofencing.model.ArrivalArea;

import kotlinx.serialization.json.Json;

/**
 * The Singleton scope is only recorded here: get() keeps no instance and calls the module again on
 * every call, so any single-instance reuse has to come from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.geofencing.GeofencingModule.GeofencingLastArrivalArea")
@DaggerGenerated
public final class GeofencingModule_ProvideGeofencingLastArrivalAreaFactory implements Factory<JsonPreference<ArrivalArea>> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Json> jsonProvider;

  private GeofencingModule_ProvideGeofencingLastArrivalAreaFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Json> jsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JsonPreference<ArrivalArea> get() {
    return provideGeofencingLastArrivalArea(sharedPreferencesProvider.get(), jsonProvider.get());
  }

  public static GeofencingModule_ProvideGeofencingLastArrivalAreaFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Json> jsonProvider) {
    return new GeofencingModule_ProvideGeofencingLastArrivalAreaFactory(sharedPreferencesProvider, jsonProvider);
  }

  public static JsonPreference<ArrivalArea> provideGeofencingLastArrivalArea(
      SharedPreferences sharedPreferences, Json json) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null preference.
    return Preconditions.checkNotNullFromProvides(GeofencingModule.INSTANCE.provideGeofencingLastArrivalArea(sharedPreferences, json));
  }
}
