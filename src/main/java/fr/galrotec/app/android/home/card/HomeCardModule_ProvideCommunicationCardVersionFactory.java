/*
 * Supplies the LongPreference qualified as CommunicationCardVersion. It takes a SharedPreferences
 * from its provider and passes it to the provide method on HomeCardModule's single INSTANCE. The
 * static create and provide methods let a component either hold this factory or call the module
 * directly.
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
@QualifierMetadata("fr.galrotec.app.android.home.card.HomeCardModule.CommunicationCardVersion")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCardModule_ProvideCommunicationCardVersionFactory implements Factory<LongPreference> {
  // Resolved lazily: nothing is read from it until get is called.
  private final Provider<SharedPreferences> prefsProvider;

  public HomeCardModule_ProvideCommunicationCardVersionFactory(
      Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LongPreference get() {
    // Each call asks the provider again and builds a new preference through the module; this class
    // keeps no result between calls.
    return provideCommunicationCardVersion(prefsProvider.get());
  }

  public static HomeCardModule_ProvideCommunicationCardVersionFactory create(
      Provider<SharedPreferences> prefsProvider) {
    return new HomeCardModule_ProvideCommunicationCardVersionFactory(prefsProvider);
  }

  public static LongPreference provideCommunicationCardVersion(SharedPreferences prefs) {
    // If the module method returns null, checkNotNullFromProvides throws at this point, so the
    // null never reaches the injected object.
    return Preconditions.checkNotNullFromProvides(HomeCardModule.INSTANCE.provideCommunicationCardVersion(prefs));
  }
}
