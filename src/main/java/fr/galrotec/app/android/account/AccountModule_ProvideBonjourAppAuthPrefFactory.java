/*
 * Dagger factory that supplies the singleton JSON-backed preference holding stored app-auth
 * settings, by passing shared preferences and a Json instance to
 * AccountModule.provideBonjourAppAuthPref.
 */
package fr.galrotec.app.android.account;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.JsonPreference;

import kotlinx.serialization.json.Json;

/**
 * The scope and qualifier strings are metadata for Dagger: the binding is singleton-scoped and
 * tagged with the BonjourAppAuthPref qualifier, so an injection site must carry that qualifier to
 * receive this preference.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.app.android.account.AccountModule.BonjourAppAuthPref")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvideBonjourAppAuthPrefFactory implements Factory<JsonPreference<AppAuthConfigForPref>> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Json> jsonProvider;

  private AccountModule_ProvideBonjourAppAuthPrefFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Json> jsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JsonPreference<AppAuthConfigForPref> get() {
    // Keeps no instance itself: every call resolves both providers and calls the module method
    // again.
    return provideBonjourAppAuthPref(preferencesProvider.get(), jsonProvider.get());
  }

  public static AccountModule_ProvideBonjourAppAuthPrefFactory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Json> jsonProvider) {
    return new AccountModule_ProvideBonjourAppAuthPrefFactory(preferencesProvider, jsonProvider);
  }

  // Throws NullPointerException if the module method returns null, because a provides method here
  // may not yield null.
  public static JsonPreference<AppAuthConfigForPref> provideBonjourAppAuthPref(
      SharedPreferences preferences, Json json) {
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideBonjourAppAuthPref(preferences, json));
  }
}
