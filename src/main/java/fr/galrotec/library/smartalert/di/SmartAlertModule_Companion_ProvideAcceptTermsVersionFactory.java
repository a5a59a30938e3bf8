/*
 * Builds the @AcceptTermsVersion StringPreference by passing a SharedPreferences, taken from the
 * held provider on each get(), to SmartAlertModule.Companion.provideAcceptTermsVersion. Nothing is
 * cached here, so any single-instance behaviour implied by the Singleton scope metadata must come
 * from the component wrapping this factory.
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
@QualifierMetadata("fr.galrotec.library.smartalert.di.AcceptTermsVersion")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideAcceptTermsVersionFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  // The constructor is private, so instances come only from create().
  private SmartAlertModule_Companion_ProvideAcceptTermsVersionFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideAcceptTermsVersion(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideAcceptTermsVersionFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideAcceptTermsVersionFactory(preferencesProvider);
  }

  // This static entry can be called without a factory. A null result from the module method
  // becomes a NullPointerException instead of a null binding.
  public static StringPreference provideAcceptTermsVersion(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideAcceptTermsVersion(preferences));
  }
}
