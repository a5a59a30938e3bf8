/*
 * Supplies the StringPreference qualified as PauseResumeActionTypePreference by passing
 * SharedPreferences to SmartAlertModule.Companion. get() does not keep the SharedPreferences; it
 * fetches them from its provider on every call and hands them to the static provide method. The
 * factory can only be built through create(), and the static method can be called directly with
 * SharedPreferences already in hand.
 */
package fr.galrotec.library.smartalert.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.smartalert.di.PauseResumeActionTypePreference")
@DaggerGenerated
public final class SmartAlertModule_Companion_ProvidePauseResumeActionTypePreferenceFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private SmartAlertModule_Companion_ProvidePauseResumeActionTypePreferenceFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    return providePauseResumeActionTypePreference(sharedPreferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvidePauseResumeActionTypePreferenceFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SmartAlertModule_Companion_ProvidePauseResumeActionTypePreferenceFactory(sharedPreferencesProvider);
  }

  public static StringPreference providePauseResumeActionTypePreference(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if the module method returns null, so a null preference
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.providePauseResumeActionTypePreference(sharedPreferences));
  }
}
