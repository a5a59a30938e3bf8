/*
 * Supplies the qualified StringPreference for the bought-ticket trigger name. It resolves
 * SharedPreferences and passes it to TicketingCommonModule.INSTANCE. The scope metadata marks this
 * binding as singleton, which means the component is expected to keep a single result. The factory
 * itself calls the module method again on every get().
 */
package fr.galrotec.feature.tickets.common;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.common.TicketingCommonModule.BoughtTicketTriggerName")
@DaggerGenerated
public final class TicketingCommonModule_ProvideBoughtTicketTriggerNameFactory implements Factory<StringPreference> {
  /**
   * The SharedPreferences dependency is resolved only inside get(), never when the factory is
   * constructed.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketingCommonModule_ProvideBoughtTicketTriggerNameFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideBoughtTicketTriggerName(sharedPreferencesProvider.get());
  }

  public static TicketingCommonModule_ProvideBoughtTicketTriggerNameFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketingCommonModule_ProvideBoughtTicketTriggerNameFactory(sharedPreferencesProvider);
  }

  public static StringPreference provideBoughtTicketTriggerName(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // because a @Provides result that is not marked nullable must not be null.
    return Preconditions.checkNotNullFromProvides(TicketingCommonModule.INSTANCE.provideBoughtTicketTriggerName(sharedPreferences));
  }
}
