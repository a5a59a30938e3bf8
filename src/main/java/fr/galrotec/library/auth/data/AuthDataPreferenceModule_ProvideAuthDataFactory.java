/*
 * Dagger factory that combines a SharedPreferences and a kotlinx.serialization Json into a
 * JsonPreference<AuthCredentials> through AuthDataPreferenceModule.provideAuthData. The metadata
 * lists the AuthData and SecureSharedPreferences qualifiers. The second is the qualifier under
 * which AuthDataPreferenceModule_GetSecuredSharedPreferences$auth_data_releaseFactory supplies its
 * SharedPreferences. The Singleton scope metadata leaves reuse to the component.
 */
package fr.galrotec.library.auth.data;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.auth.data.model.AuthCredentials;
import fr.galrotec.library.core.prefs.JsonPreference;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.auth.data.AuthDataPreferenceModule.AuthData",
    "fr.galrotec.library.auth.data.AuthDataPreferenceModule.SecureSharedPreferences"
})
@DaggerGenerated
public final class AuthDataPreferenceModule_ProvideAuthDataFactory implements Factory<JsonPreference<AuthCredentials>> {
  // Supplies the preferences store that the resulting JsonPreference reads and writes through.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Supplies the Json instance the module receives alongside the preferences when building the
  // JsonPreference.
  private final Provider<Json> jsonProvider;

  public AuthDataPreferenceModule_ProvideAuthDataFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Json> jsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JsonPreference<AuthCredentials> get() {
    // Both providers are resolved on each call, preferences first, matching the parameter order of
    // provideAuthData.
    return provideAuthData(sharedPreferencesProvider.get(), jsonProvider.get());
  }

  public static AuthDataPreferenceModule_ProvideAuthDataFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Json> jsonProvider) {
    return new AuthDataPreferenceModule_ProvideAuthDataFactory(sharedPreferencesProvider, jsonProvider);
  }

  public static JsonPreference<AuthCredentials> provideAuthData(
      SharedPreferences sharedPreferences, Json json) {
    // checkNotNullFromProvides throws if the module returns null, so a null JsonPreference is
    // never injected.
    return Preconditions.checkNotNullFromProvides(AuthDataPreferenceModule.INSTANCE.provideAuthData(sharedPreferences, json));
  }
}
