/*
 * Builds AudienceNetworkInitUseCaseImpl objects from the app config and the Android Application,
 * both pulled from providers when get runs. create wires the two providers into the factory.
 * newInstance performs the constructor call and is reused by get.
 */
package fr.galrotec.app.android.advertising;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudienceNetworkInitUseCaseImpl_Factory implements Factory<AudienceNetworkInitUseCaseImpl> {
  private final Provider<AppConfig> appConfigProvider;

  /**
   * Supplies the app-wide Application object, so the built use case holds an application-lifetime
   * reference rather than an activity.
   */
  private final Provider<Application> applicationProvider;

  private AudienceNetworkInitUseCaseImpl_Factory(Provider<AppConfig> appConfigProvider,
      Provider<Application> applicationProvider) {
    this.appConfigProvider = appConfigProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudienceNetworkInitUseCaseImpl get() {
    // No scope is recorded, so each get creates a separate use case. The app config is resolved
    // before the application.
    return newInstance(appConfigProvider.get(), applicationProvider.get());
  }

  public static AudienceNetworkInitUseCaseImpl_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<Application> applicationProvider) {
    return new AudienceNetworkInitUseCaseImpl_Factory(appConfigProvider, applicationProvider);
  }

  public static AudienceNetworkInitUseCaseImpl newInstance(AppConfig appConfig,
      Application application) {
    return new AudienceNetworkInitUseCaseImpl(appConfig, application);
  }
}
