/*
 * Dagger factory that builds MicromobilityItineraryPaint from the Application obtained through a
 * Provider.
 */
package fr.galrotec.feature.maas.common.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityItineraryPaint_Factory implements Factory<MicromobilityItineraryPaint> {
  private final Provider<Application> applicationProvider;

  private MicromobilityItineraryPaint_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MicromobilityItineraryPaint get() {
    // Each get reads the provider and constructs a new paint; nothing is cached between calls.
    return newInstance(applicationProvider.get());
  }

  public static MicromobilityItineraryPaint_Factory create(
      Provider<Application> applicationProvider) {
    return new MicromobilityItineraryPaint_Factory(applicationProvider);
  }

  /**
   * For callers already holding the Application; get uses the same path.
   */
  public static MicromobilityItineraryPaint newInstance(Application application) {
    return new MicromobilityItineraryPaint(application);
  }
}
