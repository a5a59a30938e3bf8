/*
 * Dagger factory for the BooleanPreference bound under the InterstitialAdIsVisible qualifier. get
 * reads SharedPreferences from its provider and passes it to the static provide method. That
 * method delegates to the INSTANCE of the nested prefs module and rejects a null result. The
 * singleton scope recorded in the metadata is applied by the component that wraps this factory.
 * The factory itself builds a new preference on every get call.
 */
package fr.galrotec.library.advertising.core.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.advertising.core.di.InterstitialAdModule.InterstitialAdPrefsModule.InterstitialAdIsVisible")
@DaggerGenerated
public final class InterstitialAdModule_InterstitialAdPrefsModule_ProvideInterstitialAdIsVisibleFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private InterstitialAdModule_InterstitialAdPrefsModule_ProvideInterstitialAdIsVisibleFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideInterstitialAdIsVisible(preferencesProvider.get());
  }

  public static InterstitialAdModule_InterstitialAdPrefsModule_ProvideInterstitialAdIsVisibleFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new InterstitialAdModule_InterstitialAdPrefsModule_ProvideInterstitialAdIsVisibleFactory(preferencesProvider);
  }

  public static BooleanPreference provideInterstitialAdIsVisible(SharedPreferences preferences) {
    // checkNotNullFromProvides throws if the module method returns null, because this binding is
    // not declared nullable.
    return Preconditions.checkNotNullFromProvides(InterstitialAdModule.InterstitialAdPrefsModule.INSTANCE.provideInterstitialAdIsVisible(preferences));
  }
}
