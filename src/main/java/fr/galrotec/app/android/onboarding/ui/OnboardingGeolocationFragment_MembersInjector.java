/*
 * Fills two fields of OnboardingGeolocationFragment, the geolocation manager and the onboarding
 * tracker, from providers stored by create. injectMembers reads each provider once and hands the
 * values to the static injectors, which write the fields directly. Either static method can be
 * called alone to set one field.
 */
package fr.galrotec.app.android.onboarding.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker;
import fr.galrotec.library.location.FineGeoLocationManager;

@QualifierMetadata
@DaggerGenerated
public final class OnboardingGeolocationFragment_MembersInjector implements MembersInjector<OnboardingGeolocationFragment> {
  /**
   * Queried on every injectMembers call, so each fragment instance gets the provider's current
   * result.
   */
  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<OnboardingTracker> onboardingTrackerProvider;

  private OnboardingGeolocationFragment_MembersInjector(
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  public static MembersInjector<OnboardingGeolocationFragment> create(
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    return new OnboardingGeolocationFragment_MembersInjector(geoLocationManagerProvider, onboardingTrackerProvider);
  }

  @Override
  public void injectMembers(OnboardingGeolocationFragment instance) {
    // The geolocation manager is assigned before the tracker, matching the parameter order of
    // create and the constructor.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectOnboardingTracker(instance, onboardingTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingGeolocationFragment.geoLocationManager")
  public static void injectGeoLocationManager(OnboardingGeolocationFragment instance,
      FineGeoLocationManager geoLocationManager) {
    // Plain assignment that needs the field to be non-private and reachable from this package.
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingGeolocationFragment.onboardingTracker")
  public static void injectOnboardingTracker(OnboardingGeolocationFragment instance,
      OnboardingTracker onboardingTracker) {
    // Same access rule as the geolocation field: the tracker field must remain visible within this
    // package.
    instance.onboardingTracker = onboardingTracker;
  }
}
