/*
 * Supplies the BooleanPreference qualified as ShouldShowGeolocationReminder by passing
 * SharedPreferences from its provider to
 * SchedulesModule.INSTANCE.provideShouldShowGeolocationReminder. get and the static provide method
 * follow that same path, while create only wraps the provider.
 */
package fr.galrotec.feature.schedules;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

import javax.inject.Provider;

/**
 * The Singleton scope recorded here is applied by the component that uses this factory, not by the
 * factory itself, which calls the module method on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.schedules.SchedulesModule.ShouldShowGeolocationReminder")
@DaggerGenerated
public final class SchedulesModule_ProvideShouldShowGeolocationReminderFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SchedulesModule_ProvideShouldShowGeolocationReminderFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideShouldShowGeolocationReminder(sharedPreferencesProvider.get());
  }

  public static SchedulesModule_ProvideShouldShowGeolocationReminderFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SchedulesModule_ProvideShouldShowGeolocationReminderFactory(sharedPreferencesProvider);
  }

  public static BooleanPreference provideShouldShowGeolocationReminder(
      SharedPreferences sharedPreferences) {
    // If the module method returns null, this throws NullPointerException instead of handing null
    // to the places that inject it.
    return Preconditions.checkNotNullFromProvides(SchedulesModule.INSTANCE.provideShouldShowGeolocationReminder(sharedPreferences));
  }
}
