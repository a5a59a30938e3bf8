/*
 * Builds AdjustInitUseCaseImpl objects for Dagger from three dependencies: the app configuration,
 * the Android Application and the Google-consent use case. create() stores the three providers
 * once. Each get() then asks all three for a value and hands them to newInstance(), which calls
 * the constructor.
 */
package fr.galrotec.app.android.marketing;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.privacy.usecases.GetAcceptedGoogleUseCase;
import fr.galrotec.library.core.android.AppConfig;

/**
 * Empty scope metadata marks the binding as unscoped, so no instance is reused between injections.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdjustInitUseCaseImpl_Factory implements Factory<AdjustInitUseCaseImpl> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GetAcceptedGoogleUseCase> getAcceptedGoogleUseCaseProvider;

  private AdjustInitUseCaseImpl_Factory(Provider<AppConfig> appConfigProvider,
      Provider<Application> applicationProvider,
      Provider<GetAcceptedGoogleUseCase> getAcceptedGoogleUseCaseProvider) {
    this.appConfigProvider = appConfigProvider;
    this.applicationProvider = applicationProvider;
    this.getAcceptedGoogleUseCaseProvider = getAcceptedGoogleUseCaseProvider;
  }

  @Override
  public AdjustInitUseCaseImpl get() {
    // The providers are queried in constructor argument order on every call; if any provider's
    // get() throws, no use case is built.
    return newInstance(appConfigProvider.get(), applicationProvider.get(), getAcceptedGoogleUseCaseProvider.get());
  }

  public static AdjustInitUseCaseImpl_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<Application> applicationProvider,
      Provider<GetAcceptedGoogleUseCase> getAcceptedGoogleUseCaseProvider) {
    return new AdjustInitUseCaseImpl_Factory(appConfigProvider, applicationProvider, getAcceptedGoogleUseCaseProvider);
  }

  /**
   * Static, so code outside the graph, such as a test, can build the use case from its own
   * arguments without providers.
   */
  public static AdjustInitUseCaseImpl newInstance(AppConfig appConfig, Application application,
      GetAcceptedGoogleUseCase getAcceptedGoogleUseCase) {
    return new AdjustInitUseCaseImpl(appConfig, application, getAcceptedGoogleUseCase);
  }
}
