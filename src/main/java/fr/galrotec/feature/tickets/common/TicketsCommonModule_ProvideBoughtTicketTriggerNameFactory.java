/*
 * Supplies the StringPreference qualified as BoughtTicketTriggerName. create() stores a
 * SharedPreferences provider; get() resolves it and passes the preferences to the static provide
 * method, which delegates to the TicketsCommonModule singleton. The scope metadata marks the
 * binding as singleton, so the component keeps the result and this factory does no caching of its
 * own.
 */
package fr.galrotec.feature.tickets.common;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.common.TicketsCommonModule.BoughtTicketTriggerName")
@DaggerGenerated
public final class TicketsCommonModule_ProvideBoughtTicketTriggerNameFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private TicketsCommonModule_ProvideBoughtTicketTriggerNameFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // The preferences are resolved on each call, so every call to get() asks the module for a
    // preference again.
    return provideBoughtTicketTriggerName(preferencesProvider.get());
  }

  public static TicketsCommonModule_ProvideBoughtTicketTriggerNameFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsCommonModule_ProvideBoughtTicketTriggerNameFactory(preferencesProvider);
  }

  public static StringPreference provideBoughtTicketTriggerName(SharedPreferences preferences) {
    // checkNotNullFromProvides throws if the module returns null, so callers always receive a
    // non-null preference.
    return Preconditions.checkNotNullFromProvides(TicketsCommonModule.INSTANCE.provideBoughtTicketTriggerName(preferences));
  }
}
