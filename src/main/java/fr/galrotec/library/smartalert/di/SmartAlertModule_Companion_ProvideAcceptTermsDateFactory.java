/*
 * Builds the @AcceptTermsDate LongPreference. get() takes a SharedPreferences from the held
 * provider and hands it to SmartAlertModule.Companion.provideAcceptTermsDate. This class does no
 * caching, so every get() runs the module method again; the Singleton scope metadata is left for
 * the component to honour.
 */
package fr.galrotec.library.smartalert.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.smartalert.di.AcceptTermsDate")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideAcceptTermsDateFactory implements Factory<LongPreference> {
  // This provider is queried on each get() rather than at construction, so the SharedPreferences
  // is resolved lazily.
  private final Provider<SharedPreferences> preferencesProvider;

  private SmartAlertModule_Companion_ProvideAcceptTermsDateFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return provideAcceptTermsDate(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideAcceptTermsDateFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideAcceptTermsDateFactory(preferencesProvider);
  }

  // This static entry needs no factory instance. checkNotNullFromProvides throws
  // NullPointerException if the module method returns null.
  public static LongPreference provideAcceptTermsDate(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideAcceptTermsDate(preferences));
  }
}
