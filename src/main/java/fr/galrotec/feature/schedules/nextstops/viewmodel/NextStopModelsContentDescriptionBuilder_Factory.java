/*
 * Supplies NextStopModelsContentDescriptionBuilder instances through Dagger's Factory interface.
 * Each get() call asks the Application provider for a value and hands it to newInstance, which
 * calls the builder's one-argument constructor.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopModelsContentDescriptionBuilder_Factory implements Factory<NextStopModelsContentDescriptionBuilder> {
  /**
   * Kept as a provider rather than a resolved Application, so the value is requested again on
   * every get() call.
   */
  private final Provider<Application> applicationProvider;

  public NextStopModelsContentDescriptionBuilder_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NextStopModelsContentDescriptionBuilder get() {
    // Builds a new builder on every call, and nothing in this class keeps or reuses it.
    return newInstance(applicationProvider.get());
  }

  public static NextStopModelsContentDescriptionBuilder_Factory create(
      Provider<Application> applicationProvider) {
    return new NextStopModelsContentDescriptionBuilder_Factory(applicationProvider);
  }

  /**
   * Static, so code that already holds an Application can build the builder directly without a
   * provider.
   */
  public static NextStopModelsContentDescriptionBuilder newInstance(Application application) {
    return new NextStopModelsContentDescriptionBuilder(application);
  }
}
