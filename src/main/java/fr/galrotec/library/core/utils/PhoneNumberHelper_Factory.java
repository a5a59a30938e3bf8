/*
 * Dagger factory for PhoneNumberHelper that takes the libphonenumber PhoneNumberUtil from a
 * Provider: create() keeps the provider, and get() resolves it on every call before delegating to
 * newInstance().
 */
package fr.galrotec.library.core.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneNumberHelper_Factory implements Factory<PhoneNumberHelper> {
  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private PhoneNumberHelper_Factory(Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public PhoneNumberHelper get() {
    // No scope is recorded and no instance is kept, so each get() yields a new PhoneNumberHelper
    // around whatever PhoneNumberUtil the provider returns.
    return newInstance(phoneNumberUtilProvider.get());
  }

  public static PhoneNumberHelper_Factory create(
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    return new PhoneNumberHelper_Factory(phoneNumberUtilProvider);
  }

  public static PhoneNumberHelper newInstance(PhoneNumberUtil phoneNumberUtil) {
    return new PhoneNumberHelper(phoneNumberUtil);
  }
}
