/*
 * Creates AccountValidationRepositoryImpl around a StringPreference. get() resolves the
 * preference, and newInstance hands it to the constructor unchanged.
 */
package fr.galrotec.library.account.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

import javax.inject.Provider;

/**
 * The StringPreference comes from the PushToken-qualified binding, so a string preference with a
 * different qualifier cannot be matched by type alone.
 */
@QualifierMetadata({
    "fr.galrotec.library.core.prefs.PushToken"
})
@ScopeMetadata
@DaggerGenerated
public final class AccountValidationRepositoryImpl_Factory implements Factory<AccountValidationRepositoryImpl> {
  private final Provider<StringPreference> preferenceProvider;

  public AccountValidationRepositoryImpl_Factory(Provider<StringPreference> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AccountValidationRepositoryImpl get() {
    // No scope is recorded, so every call yields a new repository.
    return newInstance(preferenceProvider.get());
  }

  public static AccountValidationRepositoryImpl_Factory create(
      Provider<StringPreference> preferenceProvider) {
    return new AccountValidationRepositoryImpl_Factory(preferenceProvider);
  }

  public static AccountValidationRepositoryImpl newInstance(StringPreference preference) {
    return new AccountValidationRepositoryImpl(preference);
  }
}
