/*
 * Supplies the LongPreference qualified as RatingLaterTimestamp. It takes SharedPreferences from
 * its single provider and delegates to RatingModule.provideRateLaterTimestamp. The class keeps no
 * state besides that provider. The Singleton scope recorded here is applied by the component, not
 * by this factory.
 */
package fr.galrotec.feature.rating;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.rating.RatingModule.RatingLaterTimestamp")
@DaggerGenerated
public final class RatingModule_ProvideRateLaterTimestampFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private RatingModule_ProvideRateLaterTimestampFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    // Reads the provider on every call, so the factory itself never reuses a previous result.
    return provideRateLaterTimestamp(preferencesProvider.get());
  }

  public static RatingModule_ProvideRateLaterTimestampFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RatingModule_ProvideRateLaterTimestampFactory(preferencesProvider);
  }

  public static LongPreference provideRateLaterTimestamp(SharedPreferences preferences) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RatingModule.INSTANCE.provideRateLaterTimestamp(preferences));
  }
}
