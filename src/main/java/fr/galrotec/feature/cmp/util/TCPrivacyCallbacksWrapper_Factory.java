/*
 * Builds a TCPrivacyCallbacksWrapper from an Application, a TrustCommanderHelper and an
 * AdjustUpdateVendorsDMAComplianceUseCase held as three providers. create() wraps the providers,
 * get() resolves all three at call time and hands them to newInstance(), which is the single
 * constructor call shared by get() and any direct caller. The singleton scope is only recorded in
 * metadata: this class keeps no instance, so each get() builds a new wrapper.
 */
package fr.galrotec.feature.cmp.util;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.marketing.AdjustUpdateVendorsDMAComplianceUseCase;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TCPrivacyCallbacksWrapper_Factory implements Factory<TCPrivacyCallbacksWrapper> {
  /**
   * Asked only inside get(), so the Application is not resolved until a wrapper is requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<TrustCommanderHelper> trustCommanderHelperProvider;

  private final Provider<AdjustUpdateVendorsDMAComplianceUseCase> adjustVendorsUseCaseProvider;

  public TCPrivacyCallbacksWrapper_Factory(Provider<Application> applicationProvider,
      Provider<TrustCommanderHelper> trustCommanderHelperProvider,
      Provider<AdjustUpdateVendorsDMAComplianceUseCase> adjustVendorsUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.trustCommanderHelperProvider = trustCommanderHelperProvider;
    this.adjustVendorsUseCaseProvider = adjustVendorsUseCaseProvider;
  }

  @Override
  public TCPrivacyCallbacksWrapper get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no wrapper is built.
    return newInstance(
        applicationProvider.get(),
        trustCommanderHelperProvider.get(),
        adjustVendorsUseCaseProvider.get());
  }

  public static TCPrivacyCallbacksWrapper_Factory create(
      Provider<Application> applicationProvider,
      Provider<TrustCommanderHelper> trustCommanderHelperProvider,
      Provider<AdjustUpdateVendorsDMAComplianceUseCase> adjustVendorsUseCaseProvider) {
    return new TCPrivacyCallbacksWrapper_Factory(applicationProvider, trustCommanderHelperProvider, adjustVendorsUseCaseProvider);
  }

  public static TCPrivacyCallbacksWrapper newInstance(Application application,
      TrustCommanderHelper trustCommanderHelper,
      AdjustUpdateVendorsDMAComplianceUseCase adjustVendorsUseCase) {
    // The argument order must match the wrapper's constructor; since the three types differ, a
    // swap fails to compile rather than mixing up dependencies.
    return new TCPrivacyCallbacksWrapper(application, trustCommanderHelper, adjustVendorsUseCase);
  }
}
