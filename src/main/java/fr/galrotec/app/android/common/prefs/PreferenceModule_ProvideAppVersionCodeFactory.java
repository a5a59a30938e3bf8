/*
 * Dagger factory for the IntPreference marked with the AppVersionCode qualifier. get() fetches
 * SharedPreferences from its provider and passes them to the static provideAppVersionCode, which
 * delegates to the PreferenceModule singleton and checks the result.
 */
package fr.galrotec.app.android.common.prefs;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.app.android.common.prefs.AppVersionCode")
@DaggerGenerated
public final class PreferenceModule_ProvideAppVersionCodeFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> prefsProvider;

  private PreferenceModule_ProvideAppVersionCodeFactory(
      Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IntPreference get() {
    // The SharedPreferences are resolved on each get() call, so any scoping of the preference
    // itself depends on the component that wraps this factory.
    return provideAppVersionCode(prefsProvider.get());
  }

  public static PreferenceModule_ProvideAppVersionCodeFactory create(
      Provider<SharedPreferences> prefsProvider) {
    return new PreferenceModule_ProvideAppVersionCodeFactory(prefsProvider);
  }

  public static IntPreference provideAppVersionCode(SharedPreferences prefs) {
    // checkNotNullFromProvides throws if the module method returns null, so a null preference
    // surfaces here as an exception rather than later at the point where it is used.
    return Preconditions.checkNotNullFromProvides(PreferenceModule.INSTANCE.provideAppVersionCode(prefs));
  }
}
