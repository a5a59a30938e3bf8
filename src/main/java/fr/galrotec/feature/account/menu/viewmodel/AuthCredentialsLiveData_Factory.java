/*
 * Builds AuthCredentialsLiveData objects for Dagger from a JsonPreference of AuthCredentials. The
 * preference comes through a Provider, which is held and read only when get() is called.
 */
package fr.galrotec.feature.account.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.auth.data.model.AuthCredentials;
import fr.galrotec.library.core.prefs.JsonPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.auth.data.AuthDataPreferenceModule.AuthData")
@DaggerGenerated
public final class AuthCredentialsLiveData_Factory implements Factory<AuthCredentialsLiveData> {
  /**
   * Bound to the preference that carries the AuthData qualifier named in the class metadata. The
   * constructor does not read it, so the preference is resolved only at get() time.
   */
  private final Provider<JsonPreference<AuthCredentials>> preferenceProvider;

  public AuthCredentialsLiveData_Factory(
      Provider<JsonPreference<AuthCredentials>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AuthCredentialsLiveData get() {
    // Asks the provider again on every call. Whether instances share one preference therefore
    // depends on how that provider is scoped.
    return newInstance(preferenceProvider.get());
  }

  public static AuthCredentialsLiveData_Factory create(
      Provider<JsonPreference<AuthCredentials>> preferenceProvider) {
    return new AuthCredentialsLiveData_Factory(preferenceProvider);
  }

  public static AuthCredentialsLiveData newInstance(JsonPreference<AuthCredentials> preference) {
    return new AuthCredentialsLiveData(preference);
  }
}
