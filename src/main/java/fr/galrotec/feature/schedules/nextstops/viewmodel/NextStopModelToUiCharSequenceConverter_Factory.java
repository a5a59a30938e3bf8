/*
 * Supplies NextStopModelToUiCharSequenceConverter instances through Dagger's Factory interface.
 * Each get() call asks the Application provider for a value and passes it to newInstance, which
 * calls the converter's one-argument constructor.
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
public final class NextStopModelToUiCharSequenceConverter_Factory implements Factory<NextStopModelToUiCharSequenceConverter> {
  /**
   * Kept as a provider rather than a resolved Application, so the value is requested again on
   * every get() call.
   */
  private final Provider<Application> applicationProvider;

  public NextStopModelToUiCharSequenceConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NextStopModelToUiCharSequenceConverter get() {
    // Builds a new converter on every call, and nothing in this class caches the result.
    return newInstance(applicationProvider.get());
  }

  public static NextStopModelToUiCharSequenceConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new NextStopModelToUiCharSequenceConverter_Factory(applicationProvider);
  }

  /**
   * Static, so code that already holds an Application can build the converter directly without
   * going through a provider.
   */
  public static NextStopModelToUiCharSequenceConverter newInstance(Application application) {
    return new NextStopModelToUiCharSequenceConverter(application);
  }
}
