/*
 * Supplies the StringPreference tagged with FakeTicketsServiceQualifier by passing the
 * SharedPreferences from its provider to TicketsModule's shared INSTANCE. The binding is marked
 * Singleton, but this factory caches nothing: each get() calls the module again. Keeping a single
 * value is up to the component that wraps this factory.
 */
package fr.galrotec.feature.tickets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.FakeTicketsServiceQualifier")
@DaggerGenerated
public final class TicketsModule_ProvideFakeTicketsServicePrefFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TicketsModule_ProvideFakeTicketsServicePrefFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideFakeTicketsServicePref(preferencesProvider.get());
  }

  public static TicketsModule_ProvideFakeTicketsServicePrefFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsModule_ProvideFakeTicketsServicePrefFactory(preferencesProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, because a provides method may not
   * yield null.
   */
  public static StringPreference provideFakeTicketsServicePref(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideFakeTicketsServicePref(preferences));
  }
}
