/*
 * Supplies the JSON-backed LastRate preference. It takes SharedPreferences and a Json instance
 * from their providers and delegates to RatingModule.provideLastRate. The Singleton scope and the
 * RatingLastRate qualifier are recorded only as annotations. The factory caches nothing, so reuse
 * of a single instance comes from the component that wraps it.
 */
package fr.galrotec.feature.rating;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.rating.model.LastRate;
import fr.galrotec.library.core.prefs.JsonPreference;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.rating.RatingModule.RatingLastRate")
@DaggerGenerated
public final class RatingModule_ProvideLastRateFactory implements Factory<JsonPreference<LastRate>> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Json> jsonProvider;

  private RatingModule_ProvideLastRateFactory(
      Provider<SharedPreferences> preferencesProvider, Provider<Json> jsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JsonPreference<LastRate> get() {
    // Both providers are called on every get, preferences first and then json.
    return provideLastRate(preferencesProvider.get(), jsonProvider.get());
  }

  public static RatingModule_ProvideLastRateFactory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Json> jsonProvider) {
    return new RatingModule_ProvideLastRateFactory(preferencesProvider, jsonProvider);
  }

  public static JsonPreference<LastRate> provideLastRate(SharedPreferences preferences, Json json) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    // Injection therefore fails at this point instead of passing null on to a non-null consumer.
    return Preconditions.checkNotNullFromProvides(RatingModule.INSTANCE.provideLastRate(preferences, json));
  }
}
