/*
 * Supplies a StringPreference to Dagger under the anonymously-modified-consents qualifier, with
 * singleton scope metadata. The factory keeps only a SharedPreferences provider. On each get() it
 * reads that provider and passes the value to the static helper. The helper calls ConsentModule's
 * provides method and checks the result before returning it.
 */
package fr.galrotec.feature.consent;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

@DaggerGenerated
@QualifierMetadata("fr.galrotec.library.consent.data.repository.AnonymouslyModifiedConsentsPref")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConsentModule_ProvideAnonymouslyModifiedConsentsRepository$consent_prodReleaseFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private ConsentModule_ProvideAnonymouslyModifiedConsentsRepository$consent_prodReleaseFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // SharedPreferences is resolved here, at each get(), not when the factory is built, so the
    // dependency is only created once a preference is actually requested.
    return provideAnonymouslyModifiedConsentsRepository$consent_prodRelease(sharedPreferencesProvider.get());
  }

  // The only way to build this factory, since the constructor is private.
  public static ConsentModule_ProvideAnonymouslyModifiedConsentsRepository$consent_prodReleaseFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConsentModule_ProvideAnonymouslyModifiedConsentsRepository$consent_prodReleaseFactory(sharedPreferencesProvider);
  }

  public static StringPreference provideAnonymouslyModifiedConsentsRepository$consent_prodRelease(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if the module method returns null, so a null preference
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideAnonymouslyModifiedConsentsRepository$consent_prodRelease(sharedPreferences));
  }
}
