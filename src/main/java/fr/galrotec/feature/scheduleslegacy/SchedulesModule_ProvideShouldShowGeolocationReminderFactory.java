/*
 * Supplies Dagger with the BooleanPreference bound under the ShouldShowGeolocationReminder
 * qualifier, built from a SharedPreferences instance. The get method pulls the preferences from
 * the stored provider and hands them to the static provide method. That method delegates to the
 * SchedulesModule singleton and refuses a null result.
 */
package fr.galrotec.feature.scheduleslegacy;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.scheduleslegacy.SchedulesModule.ShouldShowGeolocationReminder")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulesModule_ProvideShouldShowGeolocationReminderFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private SchedulesModule_ProvideShouldShowGeolocationReminderFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Nothing is cached here: each get call asks the provider again and builds a fresh preference
    // through the module.
    return provideShouldShowGeolocationReminder(preferencesProvider.get());
  }

  public static SchedulesModule_ProvideShouldShowGeolocationReminderFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SchedulesModule_ProvideShouldShowGeolocationReminderFactory(preferencesProvider);
  }

  public static BooleanPreference provideShouldShowGeolocationReminder(
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws if the module method returns null, so a null preference
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(SchedulesModule.INSTANCE.provideShouldShowGeolocationReminder(preferences));
  }
}
