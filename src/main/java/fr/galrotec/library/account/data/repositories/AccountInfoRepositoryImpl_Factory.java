/*
 * Creates AccountInfoRepositoryImpl from a JSON-backed preference holding AuthCredentials. get()
 * fetches the preference from its provider, and newInstance passes it straight to the constructor.
 */
package fr.galrotec.library.account.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.auth.data.model.AuthCredentials;
import fr.galrotec.library.core.prefs.JsonPreference;

import javax.inject.Provider;

/**
 * The injected preference is the one bound under the AuthData qualifier, not an unqualified
 * JsonPreference of the same type.
 */
@QualifierMetadata({
    "fr.galrotec.library.auth.data.AuthDataPreferenceModule.AuthData"
})
@ScopeMetadata
@DaggerGenerated
public final class AccountInfoRepositoryImpl_Factory implements Factory<AccountInfoRepositoryImpl> {
  private final Provider<JsonPreference<AuthCredentials>> preferenceProvider;

  public AccountInfoRepositoryImpl_Factory(
      Provider<JsonPreference<AuthCredentials>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AccountInfoRepositoryImpl get() {
    // A new repository is built on every call.
    return newInstance(preferenceProvider.get());
  }

  public static AccountInfoRepositoryImpl_Factory create(
      Provider<JsonPreference<AuthCredentials>> preferenceProvider) {
    return new AccountInfoRepositoryImpl_Factory(preferenceProvider);
  }

  public static AccountInfoRepositoryImpl newInstance(
      JsonPreference<AuthCredentials> preference) {
    return new AccountInfoRepositoryImpl(preference);
  }
}
