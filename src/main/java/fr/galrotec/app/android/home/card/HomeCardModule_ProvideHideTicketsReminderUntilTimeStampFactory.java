/*
 * Supplies the LongPreference qualified as HideTicketsReminderUntilTimeStamp. It builds it by
 * handing a SharedPreferences instance from its provider to HomeCardModule.INSTANCE. It has the
 * same shape as the CommunicationCardVersion factory, and only the module method it calls differs.
 */
package fr.galrotec.app.android.home.card;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.app.android.home.card.HomeCardModule.HideTicketsReminderUntilTimeStamp")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCardModule_ProvideHideTicketsReminderUntilTimeStampFactory implements Factory<LongPreference> {
  // The only input. The preference key and default value are chosen inside the module method, not
  // here.
  private final Provider<SharedPreferences> prefsProvider;

  public HomeCardModule_ProvideHideTicketsReminderUntilTimeStampFactory(
      Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LongPreference get() {
    // The provider is consulted on every get, so any sharing of the preference depends on how the
    // component wraps this factory.
    return provideHideTicketsReminderUntilTimeStamp(prefsProvider.get());
  }

  public static HomeCardModule_ProvideHideTicketsReminderUntilTimeStampFactory create(
      Provider<SharedPreferences> prefsProvider) {
    return new HomeCardModule_ProvideHideTicketsReminderUntilTimeStampFactory(prefsProvider);
  }

  public static LongPreference provideHideTicketsReminderUntilTimeStamp(SharedPreferences prefs) {
    // Fails fast with an exception when the module yields null instead of a preference object.
    return Preconditions.checkNotNullFromProvides(HomeCardModule.INSTANCE.provideHideTicketsReminderUntilTimeStamp(prefs));
  }
}
