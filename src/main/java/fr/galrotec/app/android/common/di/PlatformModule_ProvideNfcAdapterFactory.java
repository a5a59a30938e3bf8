/*
 * Supplies the NfcAdapter by passing the Application from the provider to
 * PlatformModule.INSTANCE.provideNfcAdapter. No null check is applied, so get() can return null
 * and callers must handle that case.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.nfc.NfcAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is only recorded; get() calls the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideNfcAdapterFactory implements Factory<NfcAdapter> {
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideNfcAdapterFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NfcAdapter get() {
    return provideNfcAdapter(applicationProvider.get());
  }

  public static PlatformModule_ProvideNfcAdapterFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideNfcAdapterFactory(applicationProvider);
  }

  // May be null on devices without NFC.
  public static NfcAdapter provideNfcAdapter(Application application) {
    // Returned as is, without checkNotNullFromProvides, so a null from the module reaches the
    // class being injected instead of raising a NullPointerException.
    return PlatformModule.INSTANCE.provideNfcAdapter(application);
  }
}
