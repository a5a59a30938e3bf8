/*
 * Supplies the libphonenumber PhoneNumberUtil that CoreModule.providePhoneNumberUtils returns. The
 * factory has no inputs and a single shared instance obtained through create. The metadata marks
 * the binding as Singleton, but get itself does not cache and calls the module on each use.
 */
package fr.galrotec.library.core;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvidePhoneNumberUtilsFactory implements Factory<PhoneNumberUtil> {
  @Override
  public PhoneNumberUtil get() {
    return providePhoneNumberUtils();
  }

  public static CoreModule_ProvidePhoneNumberUtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneNumberUtil providePhoneNumberUtils() {
    // The module's result is checked for null before it is returned. A missing PhoneNumberUtil
    // fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providePhoneNumberUtils());
  }

  private static final class InstanceHolder {
    static final CoreModule_ProvidePhoneNumberUtilsFactory INSTANCE = new CoreModule_ProvidePhoneNumberUtilsFactory();
  }
}
